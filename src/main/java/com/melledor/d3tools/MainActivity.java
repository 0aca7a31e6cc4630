/*
 * Launcher screen: loadIntent maps a clicked button's id to one of three calculator activities and
 * starts it. The static helpers that hide the keyboard and read a clamped integer from a field are
 * shared by the calculator screens.
 */
package com.melledor.d3tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class MainActivity extends Activity {
	
	public static final String FONT = "diablo.ttf";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	
	public static void hideKeyboard(Context context, View view) {
		// With no focused view there is no window token to use, so nothing happens.
		if(view != null) {
			InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE); 
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	/**
	 * Start activity
	 * @param view
	 */
	public void loadIntent(View view) {
		int id = view.getId();
		showIntent(id);
	}
	
	/**
	 * Extract value from an edit text and return an int
	 * @param field
	 * @return
	 */
	public static int getEditTextInt(EditText field) {
		// Examples: empty text returns 1 and the field shows 1; 0 or 12000 also return 1, but the
		// field keeps its text. Non-numeric text makes parseInt throw NumberFormatException, which
		// is not caught here.
		String value = field.getText().toString();
		if(value.isEmpty()) {
			value = "1";
			field.setText("1");
		}
		int val = Integer.parseInt(value);
		if(val < 1 || val > 9999) {
			val = 1;
		}
		return val;
	}
	

	/**
	 * Show the desired screen
	 * @param id
	 */
	private void showIntent(int id) {
		Intent intent = null;
		switch(id) {
			case R.id.btn_paragon_calculator:
				intent = new Intent(this, ParagonCalculator.class);
				break;
			case R.id.btn_weapon_calculator:
				intent = new Intent(this, WeaponCalculator.class);
				break;
			case R.id.btn_legendary_gems:
				intent = new Intent(this, LegendaryGemsCalculator.class);
				break;
		}
		// An id outside the three cases leaves intent null and starts nothing.
		if(intent != null) {
			startActivity(intent);
		}
	}
	
}
