/*
 * Screen that reads a non-seasonal and a seasonal paragon level and passes both to ParagonLevel.
 * ParagonLevel adds their stored values from the database and finds the level that the total
 * reaches. The screen shows that level, or a fixed string resource when an input or the result
 * lies outside 1 to 9999.
 */
package com.melledor.d3tools;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Paragon Calculator activity
 *
 */
public class ParagonCalculator extends Activity {
	
	TextView txt_pc_title, txt_pc_nonseason, txt_pc_season, txt_pc_result, txt_paragon_desc;
	EditText fld_pc_nonseason, fld_pc_season;
	Button btn_pc_calculate;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paragon_calculator);
		txt_pc_title = (TextView)findViewById(R.id.txt_pc_title);
		txt_pc_nonseason = (TextView)findViewById(R.id.txt_pc_nonseason);
		txt_pc_season = (TextView)findViewById(R.id.txt_pc_season);
		fld_pc_nonseason = (EditText)findViewById(R.id.fld_pc_nonseason);
		fld_pc_season = (EditText)findViewById(R.id.fld_pc_season);
		btn_pc_calculate = (Button)findViewById(R.id.btn_pc_calculate);
		txt_paragon_desc = (TextView)findViewById(R.id.txt_paragon_desc);
		txt_pc_result = (TextView)findViewById(R.id.txt_pc_result);
		
		this.setFont();
	}
	
	/**
	 * Event
	 * 
	 * @param v
	 */
	public void execute(View v) {
		// Click handler for the close and calculate buttons; the keyboard is hidden after either
		// one.
		int id = v.getId();

		switch (id) {
		case R.id.btn_pc_close:
			this.finish();
			break;
		case R.id.btn_pc_calculate:
			calculateParagon();
			break;
		}
		MainActivity.hideKeyboard(this.getApplicationContext(), this.getCurrentFocus());
	}
	
	/**
	 * This will start the paragon level calculation
	 */
	private void calculateParagon() {
		int ns = MainActivity.getEditTextInt(fld_pc_nonseason);
		int s = MainActivity.getEditTextInt(fld_pc_season);
		if(ParagonLevel.outOfRange(ns) || ParagonLevel.outOfRange(s)) {
			txt_pc_result.setText(getText(R.string.botting));
		} else {
			int paragon = ParagonLevel.getParagonLevel(getApplicationContext(), ns, s);
			// The combined level is 0 when the summed value is below every stored row, and it can
			// exceed 9999; both cases show the same message as out-of-range input.
			if(ParagonLevel.outOfRange(paragon)) {
				txt_pc_result.setText(getText(R.string.botting));
			} else {
				txt_pc_result.setText(String.format("%d", paragon));
			}
		}
	}
	
	/**
	 * Font
	 */
	private void setFont() {
		Typeface tf = FontCache.get(MainActivity.FONT, this.getApplicationContext());
		// Skips the restyling when the title already carries this same Typeface instance.
		if(txt_pc_title.getTypeface() != tf) {
			txt_pc_title.setTypeface(tf);
			txt_pc_nonseason.setTypeface(tf);
			txt_pc_season.setTypeface(tf);
			fld_pc_nonseason.setTypeface(tf);
			fld_pc_season.setTypeface(tf);
			btn_pc_calculate.setTypeface(tf);
			txt_paragon_desc.setTypeface(tf);
			txt_pc_result.setTypeface(tf);
		}
	}

}
