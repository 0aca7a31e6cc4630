/*
 * Checks the paragon screen: calculate types a non-season and a season level, clicks calculate and
 * returns the combined level text, with expected values worked from the experience formula on the
 * class.
 */
package com.melledor.d3tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * tools.db gives level n the total experience 500 * n * (n - 1).
 */
@RunWith(RobolectricTestRunner.class)
public class ParagonCalculatorTest {

	private ParagonCalculator screen;

	@Before
	public void setUp() {
		screen = Robolectric.setupActivity(ParagonCalculator.class);
	}

	@Test
	public void calculateShowsTheLevelThatBothLevelsReachTogether() {
		// 4,950,000 twice is 9,900,000: level 141 needs 9,870,000, level 142 needs 10,011,000.
		assertEquals("141", calculate("100", "100"));
		// 3,000 + 0 is exactly what level 3 needs.
		assertEquals("3", calculate("3", "1"));
		screen.findViewById(R.id.btn_pc_close).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void emptyOrOutOfRangeLevelsCountAsOneAndTheTableCapsTheResult() {
		// The empty field is written back as 1 and season 0 also counts as 1; level 1 needs 500 *
		// 1 * 0 = 0, so the sum stays at level 1.
		assertEquals("1", calculate("", "0"));
		assertEquals("1", ((EditText) screen.findViewById(R.id.fld_pc_nonseason)).getText().toString());
		// Two level-9999 totals sum far beyond level 9999's own, yet the result is 9999.
		assertEquals("9999", calculate("9999", "9999"));
	}

	private String calculate(String nonSeason, String season) {
		((EditText) screen.findViewById(R.id.fld_pc_nonseason)).setText(nonSeason);
		((EditText) screen.findViewById(R.id.fld_pc_season)).setText(season);
		screen.findViewById(R.id.btn_pc_calculate).performClick();
		return ((TextView) screen.findViewById(R.id.txt_pc_result)).getText().toString();
	}
}
