/*
 * Drives the weapon screen by picking spinner rows, typing bonus damage and clicking calculate,
 * then reads the helper text from the latest dialog Robolectric recorded. One test checks every
 * helper line for an axe with damage and attack speed bonuses and closes both dialog and screen.
 * The other toggles the ancient box, checks its drawable and checks that the ancient ranges feed
 * the staff figures.
 */
package com.melledor.d3tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WeaponCalculatorTest {

	private WeaponCalculator screen;

	@Before
	public void setUp() {
		screen = Robolectric.setupActivity(WeaponCalculator.class);
	}

	@Test
	public void calculateShowsTheWeaponFiguresInTheHelper() {
		// Axe row: 1.3 attacks per second, base 100-201, bonus maximums 50 and 60.
		select(R.id.fld_wc_weapon, 0);
		// Spinner positions index their adapters, so reordering entries changes which bonuses
		// these rows select.
		select(R.id.fld_wc_dmg, 1);
		select(R.id.fld_wc_atk, 1);
		((EditText) screen.findViewById(R.id.fld_wc_min_dmg)).setText("20");
		((EditText) screen.findViewById(R.id.fld_wc_max_dmg)).setText("30");
		screen.findViewById(R.id.btn_calculate).performClick();

		// Base (120 + 231) / 2 = 175.5; damage 6%, attack speed 5%; figures rounded up to cents.
		Dialog helper = ShadowDialog.getLatestDialog();
		// Each re-roll line raises one value to its maximum; only Base damage and Perfect use the
		// row's bonus maximums.
		assertEquals("Axe\n\n"
				+ "253.94 damage per second\n"      // 175.5 * 1.3 * 1.06 * 1.05
				+ "127.20 - 244.86 Damage \n"       // 120 * 1.06, 231 * 1.06
				+ "1.37 attacks per second\n"       // 1.3 * 1.05
				+ "186.04 damage per hit\n\n"       // 253.94 / 1.3 / 1.05
				+ "Re-roll to the maximum\n\n"
				+ "Base damage: 297.34 damage per second\n" // (100 + 50 + 201 + 60) / 2 * 1.3 * 1.06 * 1.05
				+ "Damage %: 263.52 damage per second\n"    // 175.5 * 1.3 * 1.10 * 1.05
				+ "Attack speed: 258.77 damage per second\n" // 175.5 * 1.3 * 1.06 * 1.07
				+ "Perfect: 314.44 damage per second",      // 205.5 * 1.3 * 1.10 * 1.07
				helperText(helper));

		helper.findViewById(R.id.btn_helper_close).performClick();
		assertFalse(helper.isShowing());
		// Closing the helper dismisses only the dialog; the screen stays open until its own close
		// button.
		screen.findViewById(R.id.btn_wc_close).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void ancientBoxSwapsItsDrawableAndReadsTheAncientRanges() {
		CheckBox ancient = screen.findViewById(R.id.ancient);
		ancient.performClick();
		// Index 2 of the relative compound drawables is the end drawable, which reflects the check
		// state.
		assertEquals(R.drawable.ic_check, shadowOf(ancient.getCompoundDrawablesRelative()[2]).getCreatedFromResId());

		// Staff row, no bonus: ancient maximums 150 and 180 give (200 + 150 + 400 + 180) / 2 = 465.
		select(R.id.fld_wc_weapon, 7);
		screen.findViewById(R.id.btn_calculate).performClick();
		String text = helperText(ShadowDialog.getLatestDialog());
		// Ancient prefixes the weapon name on the first line.
		assertTrue(text, text.startsWith("Ancient Staff\n\n301.00 damage per second\n"));
		assertTrue(text, text.contains("Base damage: 465.00 damage per second\n"));
		assertTrue(text, text.endsWith("Perfect: 547.31 damage per second"));

		// A second click unchecks the box and restores the unchecked drawable.
		ancient.performClick();
		assertEquals(R.drawable.ic_uncheck, shadowOf(ancient.getCompoundDrawablesRelative()[2]).getCreatedFromResId());
	}

	private void select(int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
	}

	/**
	 * Must follow a click on calculate, since it reads whichever dialog was shown last.
	 */
	private String helperText(Dialog helper) {
		return ((TextView) helper.findViewById(R.id.dialog_help_text)).getText().toString();
	}
}
