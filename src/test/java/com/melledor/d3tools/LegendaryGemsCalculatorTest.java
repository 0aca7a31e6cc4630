/*
 * Drives the legendary gem screen under Robolectric: each test starts a fresh activity, types gem
 * and rift levels, clicks buttons through the real listeners and reads back the result views.
 * assertChances checks the four chance views in order against alternating text and colour values.
 */
package com.melledor.d3tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegendaryGemsCalculatorTest {

	private static final int GREEN = Color.parseColor("#1EA039");
	private static final int YELLOW = Color.parseColor("#DCD63F");
	private static final int ORANGE = Color.parseColor("#E06429");
	private static final int RED = Color.parseColor("#DC2221");

	/**
	 * Order matters: assertChances matches RESULTS[i] with expected[2*i] and expected[2*i+1].
	 */
	private static final int[] RESULTS = { R.id.txt_chance1_result, R.id.txt_chance2_result,
			R.id.txt_chance3_result, R.id.txt_chance4_result };

	private LegendaryGemsCalculator screen;

	@Before
	public void setUp() {
		screen = Robolectric.setupActivity(LegendaryGemsCalculator.class);
	}

	@Test
	public void calculateShowsTheNextFourUpgradesAndMaxFillsTheRift() {
		calculate("20", "30");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_result_chance).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.rel_result_max).getVisibility());
		assertChances("100%", GREEN, "90%", YELLOW, "80%", YELLOW, "70%", YELLOW);

		// Max swaps the chance panel for the max panel and also writes its answer into the rift
		// field, so both read 33 for gem 20.
		click(R.id.btn_max);
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.rel_result_chance).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_result_max).getVisibility());
		assertEquals("33", text(R.id.txt_max_result));
		assertEquals("33", text(R.id.fld_lg_gr));

		click(R.id.btn_profile_close);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void chanceFallsInBandsAsTheGemPassesTheRift() {
		// At rift 26 gem 20 holds 60% for all four steps; at rift 20 each step halves it, rounded
		// (60, 30, 15, 8); lower rifts turn red and reach 0%.
		calculate("20", "26");
		assertChances("60%", YELLOW, "60%", YELLOW, "60%", YELLOW, "60%", YELLOW);
		calculate("20", "20");
		assertChances("60%", YELLOW, "30%", ORANGE, "15%", ORANGE, "8%", ORANGE);
		calculate("20", "16");
		assertChances("4%", RED, "2%", RED, "1%", RED, "1%", RED);
		calculate("20", "5");
		assertChances("1%", RED, "0%", RED, "0%", RED, "0%", RED);
	}

	@Test
	public void emptyOrOutOfRangeFieldsCountAsOne() {
		// The empty gem field is rewritten to 1 and rift 10000 also counts as 1, so the chances
		// match gem 20 at rift 20.
		calculate("", "10000");
		assertEquals("1", text(R.id.fld_lg_gem));
		assertChances("60%", YELLOW, "30%", ORANGE, "15%", ORANGE, "8%", ORANGE);
		type(R.id.fld_lg_gem, "");
		click(R.id.btn_max);
		assertEquals("14", text(R.id.txt_max_result));
	}

	/**
	 * Colours compare as boxed ints against getCurrentTextColor.
	 */
	private void assertChances(Object... expected) {
		for (int i = 0; i < RESULTS.length; i++) {
			TextView result = screen.findViewById(RESULTS[i]);
			assertEquals(expected[2 * i], result.getText().toString());
			assertEquals(expected[2 * i + 1], result.getCurrentTextColor());
		}
	}

	private void calculate(String gem, String rift) {
		type(R.id.fld_lg_gem, gem);
		type(R.id.fld_lg_gr, rift);
		click(R.id.btn_calculate);
	}

	private void type(int field, String value) {
		((EditText) screen.findViewById(field)).setText(value);
	}

	private String text(int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	private void click(int button) {
		screen.findViewById(button).performClick();
	}
}
