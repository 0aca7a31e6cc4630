/*
 * Clicks each menu button and checks, through the Robolectric shadow, that the next started intent
 * names the expected screen class. assertStarts then builds that screen from the same intent, so a
 * screen that throws during setup fails the test.
 */
package com.melledor.d3tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachMenuButtonStartsItsScreen() {
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		assertStarts(menu, R.id.btn_paragon_calculator, ParagonCalculator.class);
		assertStarts(menu, R.id.btn_weapon_calculator, WeaponCalculator.class);
		assertStarts(menu, R.id.btn_legendary_gems, LegendaryGemsCalculator.class);
	}

	private void assertStarts(MainActivity menu, int button, Class<? extends Activity> screen) {
		menu.findViewById(button).performClick();
		// Each call takes the queued intent, so later buttons see only their own launch.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// The started screen sets itself up with its layout and font.
		Robolectric.buildActivity(screen, started).setup();
	}
}
