/*
 * Activity screen where the user picks a weapon, a damage percentage and an attack-speed
 * percentage, marks the weapon ancient or not, and types extra minimum and maximum damage.
 * onCreate binds the views and fills the spinners from array resources. execute receives button
 * and checkbox clicks, and the calculate button runs showResult, which builds a Weapon from the
 * selections and shows its figures as formatted text in a popup.
 */
package com.melledor.d3tools;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

public class WeaponCalculator extends Activity {

	Spinner weapon;
	Spinner damage;
	Spinner attack;
	EditText minDmg;
	EditText maxDmg;
	
	CheckBox ancient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.weapon_calculator);

		// Weapon
		weapon = (Spinner) findViewById(R.id.fld_wc_weapon);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, R.array.weapon,
						R.layout.spinner_item);
		weapon.setAdapter(adapter);

		// Damage %
		damage = (Spinner) findViewById(R.id.fld_wc_dmg);
		adapter = ArrayAdapter.createFromResource(this,
				R.array.damage, R.layout.spinner_item);
		damage.setAdapter(adapter);
		
		// Attack speed %
		attack = (Spinner) findViewById(R.id.fld_wc_atk);
		adapter = ArrayAdapter.createFromResource(this,
				R.array.attack_speed, R.layout.spinner_item);
		attack.setAdapter(adapter);
		
		ancient = (CheckBox) findViewById(R.id.ancient);
		
		minDmg = (EditText) findViewById(R.id.fld_wc_min_dmg);
		maxDmg = (EditText) findViewById(R.id.fld_wc_max_dmg);

	}

	/**
	 * Dispatches on view id; ids not listed do nothing in the switch, and every click then hides
	 * the keyboard.
	 */
	public void execute (View v) {

		switch (v.getId()) {
		case R.id.btn_calculate:

			showResult();
			
			break;
		case R.id.btn_wc_close:

			finish();

			break;
		// The drawable swap only changes the icon; showResult reads the checked state itself when
		// it builds the Weapon.
		case R.id.ancient:
			
			// Change check box style
			if (ancient.isChecked()) {
				ancient.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
			} else {
				ancient.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_uncheck, 0);
			}
			
			break;
		}
		
		MainActivity.hideKeyboard(getApplicationContext(), getCurrentFocus());
		
	}

	private void showResult () {

		int posWeapon = weapon.getSelectedItemPosition();
		int posAttack = attack.getSelectedItemPosition();
		int posDamage = damage.getSelectedItemPosition();
		
		// Get each weapon's unique ID
		String[] idWeapon = getResources().getStringArray(R.array.weapon_id);
		// weapon_id is indexed by the weapon spinner's position, so it must list ids in the same
		// order and length as the weapon array.
		int wid = Integer.parseInt(idWeapon[posWeapon]);
		
		// Get Minimum and Maximum Weapon Damage
		int minWeapon = MainActivity.getEditTextInt(minDmg);
		int maxWeapon = MainActivity.getEditTextInt(maxDmg);
		
		// Turn the selected position into a bonus percentage; position 0 stays 0
		if (posAttack > 0) {
			// Example: attack position 3 becomes 7 and damage position 1 becomes 6.
			posAttack += 4;
		}
		if (posDamage > 0) {
			posDamage += 5;
		}
		
		// Construction queries the database first, so the opts setters must follow for the getters
		// below to use the user's values.
		Weapon w = new Weapon(getApplicationContext(), wid, ancient.isChecked());
		w.setOptsMin(minWeapon);
		w.setOptsMax(maxWeapon);
		w.setOptsDamage(posDamage);
		w.setOptsAps(posAttack);
		
		// Shown when String.format throws; the exception is discarded so the popup still appears.
		String text = "Error, please try again ";
		try {
			
			// Argument order must match getData's placeholders: two %s for the ancient label and
			// name, then nine %.2f values in this exact order.
			text = String.format(
					getData(), 
					w.isAncient ? "Ancient" : "",
					w.getName(), 
					w.getCurrentDPS(), 
					w.getCurrentDamageMin(),
					w.getCurrentDamageMax(), 
					w.getAps(), 
					w.getCurrentDamagePerHit(), 
					w.getMaxRollBase(),
					w.getMaxRollDamage(),
					w.getMaxRollAPS(),
					w.getMaxRollPerfect());
			
		} catch (Exception e) { }

		// Show a popup with the weapon's info
		Helper up = new Helper(this, R.string.weapon_result, text);
		up.show();
		
	}
	
	/**
	 * Builds an HTML-tagged format string with localized labels, where %% becomes a literal
	 * percent sign after formatting. Adding or reordering placeholders needs the same change to
	 * the arguments in showResult.
	 */
	private String getData () {

		Resources r = getResources();
				
		return	"<b>%s %s</b>" +
				"<br/><br/><b>%.2f</b> " + r.getString(R.string.dps) +
				"<br/><b>%.2f - %.2f</b> " + r.getString(R.string.damage) + " " +
				"<br/><b>%.2f</b> " + r.getString(R.string.aps) +
				"<br/><b>%.2f</b> " + r.getString(R.string.dph) +
				"<br/><br/><b>" + r.getString(R.string.rerollmax) + "</b>" +
				"<br/><br/>" + r.getString(R.string.base_dmg) + ": <b>%.2f</b> " + r.getString(R.string.dps) + 
				"<br/>" + r.getString(R.string.damage) + " %%: <b>%.2f</b> " + r.getString(R.string.dps) + 
				"<br/>" + r.getString(R.string.as) + ": <b>%.2f</b> " + r.getString(R.string.dps) +
				"<br/>" + r.getString(R.string.perfect) + ": <b>%.2f</b> " + r.getString(R.string.dps);
				
	}

}
