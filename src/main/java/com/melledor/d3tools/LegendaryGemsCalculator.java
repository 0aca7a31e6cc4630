/*
 * Calculator screen that compares a gem level with a rift level entered in two fields. The
 * calculate button fills four percentage rows, one for the current gem level and one for each of
 * the next three, and colors each by band. The max button writes a derived rift level into the
 * rift field and shows it. The two result panels swap visibility, so only the latest result is
 * shown.
 */
package com.melledor.d3tools;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LegendaryGemsCalculator extends Activity {
	
	TextView txtChance1, txtChance2, txtChance3, txtChance4;
	TextView txtChance1Result, txtChance2Result, txtChance3Result, txtChance4Result, txtChance4Desc;
	TextView txtTitle, txtGemLevel, txtGRLevel, descMax, txtMax;
	EditText fldGem, fldGR;
	Button btnCalculate, btnMax;
	RelativeLayout relMax;
	LinearLayout linChance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.legendary_gems_calculator);
		
		// Layout's
		relMax = (RelativeLayout)findViewById(R.id.rel_result_max);
		linChance = (LinearLayout)findViewById(R.id.rel_result_chance);
		
		// Texts
		txtTitle = (TextView)findViewById(R.id.txt_lg_title);
		txtGemLevel = (TextView)findViewById(R.id.txt_lg_gem);
		txtGRLevel = (TextView)findViewById(R.id.txt_lg_gr);
		
		// Field's
		fldGem = (EditText)findViewById(R.id.fld_lg_gem);
		fldGR = (EditText)findViewById(R.id.fld_lg_gr);
		
		// Button's
		btnCalculate = (Button)findViewById(R.id.btn_calculate);		
		btnMax = (Button)findViewById(R.id.btn_max);		
		
		// Chance's Desc
		txtChance1 = (TextView)findViewById(R.id.txt_chance1);
		txtChance2 = (TextView)findViewById(R.id.txt_chance2);
		txtChance3 = (TextView)findViewById(R.id.txt_chance3);
		txtChance4 = (TextView)findViewById(R.id.txt_chance4);
		txtChance1Result = (TextView)findViewById(R.id.txt_chance1_result);
		txtChance2Result = (TextView)findViewById(R.id.txt_chance2_result);
		txtChance3Result = (TextView)findViewById(R.id.txt_chance3_result);
		txtChance4Result = (TextView)findViewById(R.id.txt_chance4_result);
		txtChance4Desc = (TextView)findViewById(R.id.txt_chance4_desc);
		
		// Max
		descMax = (TextView)findViewById(R.id.lbl_desc_max);
		txtMax = (TextView)findViewById(R.id.txt_max_result);

		this.setFont();
	}

	/**
	 * Event
	 * 
	 * @param v
	 */
	public void execute(View v) {
		// Shared click handler: the view id picks the action, and the keyboard is hidden
		// afterwards whichever button was pressed.
		int id = v.getId();

		switch (id) {			
		case R.id.btn_profile_close:
			this.finish();
			break;
		case R.id.btn_calculate:
			this.calculateRift();
			break;
		case R.id.btn_max:
			this.calculateMax();
			break;
		}
		MainActivity.hideKeyboard(this.getApplicationContext(), this.getCurrentFocus());
	}
	
	/**
	 * Set font for all texts component
	 */
	private void setFont() {
		Typeface tf = FontCache.get(MainActivity.FONT, this.getApplicationContext());
		// If the title already has this exact Typeface instance, the whole set is taken as styled
		// and nothing is reapplied.
		if(txtTitle.getTypeface() != tf) {
			txtTitle.setTypeface(tf);
			txtGemLevel.setTypeface(tf);
			txtGRLevel.setTypeface(tf);
			fldGR.setTypeface(tf);
			fldGem.setTypeface(tf);
			btnCalculate.setTypeface(tf);
			btnMax.setTypeface(tf);
			txtChance1.setTypeface(tf);
			txtChance2.setTypeface(tf);
			txtChance3.setTypeface(tf);
			txtChance4.setTypeface(tf);
			txtChance1Result.setTypeface(tf);
			txtChance2Result.setTypeface(tf);
			txtChance3Result.setTypeface(tf);
			txtChance4Result.setTypeface(tf);
			txtChance4Desc.setTypeface(tf);
			descMax.setTypeface(tf);
			txtMax.setTypeface(tf);
		}
	}
	
	/**
	 * Calculate Chance
	 */
	private void calculateRift() {
		// Only one result panel is visible at a time; calculateMax does the reverse.
		linChance.setVisibility(View.VISIBLE);
		relMax.setVisibility(View.INVISIBLE);
		// Both values come back within 1 to 9999, and an empty field is reset to 1.
		int gem = MainActivity.getEditTextInt(fldGem);
		int grift = MainActivity.getEditTextInt(fldGR);
		
		// The rift stays fixed while the gem level steps up by one per row.
		int p1 = loadChance(grift, gem);
		int p2 = loadChance(grift, gem + 1);
		int p3 = loadChance(grift, gem + 2);
		int p4 = loadChance(grift, gem + 3);
		
		String chance1 = p1 + "%";
		String chance2 = p2 + "%";
		String chance3 = p3 + "%";
		String chance4 = p4 + "%";

		
		int color1 = this.getLevelColor(p1);
		int color2 = this.getLevelColor(p2);
		int color3 = this.getLevelColor(p3);
		int color4 = this.getLevelColor(p4);
		
		txtChance1Result.setTextColor(color1);
		txtChance2Result.setTextColor(color2);
		txtChance3Result.setTextColor(color3);
		txtChance4Result.setTextColor(color4);
		
		txtChance1Result.setText(chance1);
		txtChance2Result.setText(chance2);
		txtChance3Result.setText(chance3);
		txtChance4Result.setText(chance4);
	}
	
	/**
	 * Calculate the maximum greater rift level for the gem
	 */
	private void calculateMax() {
		String result = "" + getMax();
		linChance.setVisibility(View.INVISIBLE);
		relMax.setVisibility(View.VISIBLE);
		txtMax.setText(result);
	}
	
	private int getLevelColor(int c) {
		String col;
		// Bands are 100 and above, 60 to 99, 5 to 59, and below 5; among loadChance's values, 30,
		// 15 and 8 share the third band, and 4, 2, 1 and 0 share the last.
		if(c >= 100) {
			col = "1EA039";
		}
		else if(c >= 60) {
			col = "DCD63F";
		}
		else if(c >= 5) {
			col = "E06429";
		} else {
			col = "DC2221";
		}
		return Color.parseColor("#" + col);
	}
	
	private int loadChance(int grift, int gem) {
		// Only the gap between rift and gem matters: positive when the rift is higher. Example:
		// rift 50 and gem 45 give 5, which falls in the 0-to-6 band and returns 60.
		int result = grift - gem;
		int i = 0;
		if(result >= 10) {
			i = 100;
		}
		else if(result >= 9) {
			i = 90;
		}
		else if(result >= 8) {
			i = 80;
		}
		else if(result >= 7) {
			i = 70;
		}
		else if(result >= 0) {
			i = 60;
		}
		else if(result >= -1) {
			i = 30;
		}
		else if(result >= -2) {
			i = 15;
		} else if(result < -3) {
			if(result >= -4) {
				i = 4;
			}
			else if(result >= -5) {
				i = 2;
			}
			else if(result >= -15) {
				i = 1;
			}
		} else {
			i = 8;
		}
		return i;
	}
	
	private int getMax() {
		int gem = MainActivity.getEditTextInt(fldGem);
		// Besides returning gem plus 13, it writes that value into the rift field, so a later
		// calculate uses it; gem 20 gives 33.
		int g = gem + 13;
		String grift = "" + g;
		fldGR.setText(grift);
		return g;
	}

}
