-- Makes src/main/assets/tools.db (see README). All figures are sample values.

-- Total experience to reach each paragon level: 500 * id * (id - 1), so level n needs
-- 1000 * (n - 1) more than level n - 1.
CREATE TABLE paragon_level (id INTEGER PRIMARY KEY, level INTEGER);
WITH RECURSIVE n(id) AS (SELECT 1 UNION ALL SELECT id + 1 FROM n WHERE id < 9999)
INSERT INTO paragon_level (id, level) SELECT id, 500 * id * (id - 1) FROM n;

-- One row for each entry of the weapon and weapon_id arrays (res/values/arrays.xml).
CREATE TABLE weapon (
	id INTEGER PRIMARY KEY, name TEXT NOT NULL, aps REAL NOT NULL,
	base_min INTEGER NOT NULL, base_max INTEGER NOT NULL,
	bonus_min_min INTEGER NOT NULL, bonus_min_max INTEGER NOT NULL,
	bonus_max_min INTEGER NOT NULL, bonus_max_max INTEGER NOT NULL,
	bonus_ancient_min_min INTEGER NOT NULL, bonus_ancient_min_max INTEGER NOT NULL,
	bonus_ancient_max_min INTEGER NOT NULL, bonus_ancient_max_max INTEGER NOT NULL);
INSERT INTO weapon VALUES
	(1, 'Axe', 1.3, 100, 201, 10, 50, 20, 60, 15, 75, 30, 90),
	(2, 'Dagger', 1.5, 80, 160, 8, 40, 16, 48, 12, 60, 24, 72),
	(3, 'Mace', 1.2, 120, 240, 12, 60, 24, 72, 18, 90, 36, 108),
	(4, 'Spear', 1.2, 110, 230, 11, 55, 22, 66, 17, 83, 33, 99),
	(5, 'Sword', 1.4, 95, 190, 9, 45, 18, 54, 14, 68, 27, 81),
	(6, 'Bow', 1.4, 90, 185, 9, 44, 17, 52, 13, 66, 26, 78),
	(7, 'Crossbow', 1.1, 150, 300, 15, 75, 30, 90, 23, 113, 45, 135),
	(8, 'Staff', 1.0, 200, 400, 20, 100, 40, 120, 30, 150, 60, 180);
