/*
 * Loads one weapon's stats from the database and turns them into rounded DPS figures, combined
 * with the user's added damage and bonus percentages. The constructor fills the base and
 * bonus-range fields from the row that DatabaseHelper.getWeapon returns. Callers then set the
 * opts_* values through the public setters and read the getters. Every getter recomputes from the
 * current fields, so options set after construction change the results. All numeric results except
 * getCurrentAps pass through roundNumber, which rounds up to two decimals.
 */
package com.melledor.d3tools;

import android.content.Context;
import android.util.Log;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Weapon {

	String name;

	/**
	 * Selects which bonus-range pair, ancient or normal, feeds getMaxRollBase and
	 * getMaxRollPerfect.
	 */
	boolean isAncient = false;

	double aps = 0;
	int dmg_base_max = 0;
	int dmg_base_min = 0;
	int dmg_bonus_ancient_max_max = 0;
	int dmg_bonus_ancient_max_min = 0;
	int dmg_bonus_ancient_min_max = 0;
	int dmg_bonus_ancient_min_min = 0;
	int dmg_bonus_max_max = 0;
	int dmg_bonus_max_min = 0;
	int dmg_bonus_min_max = 0;
	int dmg_bonus_min_min = 0;
	int id;
	/**
	 * User inputs: opts_min and opts_max are added to the base damage, and opts_damage and
	 * opts_aps are whole percentages turned into the multiplier 1 + value/100. All four stay 0
	 * until their setters are called.
	 */
	int opts_min = 0;
	int opts_max = 0;
	int opts_damage = 0;
	int opts_aps = 0;

	public Weapon(Context context, int id, boolean isAncient) {

		this.id = id;
		this.isAncient = isAncient;

		DatabaseHelper dbHelper = new DatabaseHelper(context);

		try {

			// If the lookup yields null, indexing it throws NullPointerException, which the catch
			// below logs, leaving name null and every stat at 0.
			String[] values = dbHelper.getWeapon(id);

			name = values[DatabaseHelper.F_NAME];

			setAps(Double.parseDouble(values[DatabaseHelper.F_APS]));
			setDmgBaseMax(Integer.parseInt(values[DatabaseHelper.F_BASE_MAX]));
			setDmgBaseMin(Integer.parseInt(values[DatabaseHelper.F_BASE_MIN]));

			setDmgBonusAncientMaxMax(Integer.parseInt(values[DatabaseHelper.F_BONUS_ANCIENT_MAX_MAX]));
			setDmgBonusAncientMaxMin(Integer.parseInt(values[DatabaseHelper.F_BONUS_ANCIENT_MAX_MIN]));
			setDmgBonusAncientMinMax(Integer.parseInt(values[DatabaseHelper.F_BONUS_ANCIENT_MIN_MAX]));
			setDmgBonusAncientMinMin(Integer.parseInt(values[DatabaseHelper.F_BONUS_ANCIENT_MIN_MIN]));
			setDmgBonusMaxMax(Integer.parseInt(values[DatabaseHelper.F_BONUS_MAX_MAX]));
			setDmgBonusMaxMin(Integer.parseInt(values[DatabaseHelper.F_BONUS_MAX_MIN]));
			setDmgBonusMinMax(Integer.parseInt(values[DatabaseHelper.F_BONUS_MIN_MAX]));
			setDmgBonusMinMin(Integer.parseInt(values[DatabaseHelper.F_BONUS_MIN_MIN]));		

		} catch (NullPointerException e) {
			Log.v("===", e.getMessage());
		}

	}

	private void setDmgBonusMinMin(int i) {
		dmg_bonus_min_min = i;
	}
	private void setDmgBonusMinMax(int i) {
		dmg_bonus_min_max = i;
	}
	private void setDmgBonusMaxMin(int i) {
		dmg_bonus_max_min = i;
	}

	private void setDmgBonusMaxMax(int i) {
		dmg_bonus_max_max = i;
	}

	private void setDmgBonusAncientMinMin(int i) {
		dmg_bonus_ancient_min_min = i;
	}

	private void setDmgBonusAncientMinMax(int i) {
		dmg_bonus_ancient_min_max = i;
	}
	
	private void setDmgBonusAncientMaxMin(int i) {
		dmg_bonus_ancient_max_min = i;
	}

	private void setDmgBonusAncientMaxMax(int i) {
		dmg_bonus_ancient_max_max = i;
	}

	private void setDmgBaseMin(int i) {
		dmg_base_min = i;
	}

	private void setDmgBaseMax(int i) {
		dmg_base_max = i;
	}

	private void setAps(double d) {
		aps = d;
	}

	public void setOptsMax(int i) {
		opts_max = i;
	}
	public void setOptsMin(int i) {
		opts_min = i;
	}
	public void setOptsDamage(int i) {
		opts_damage = i;
	}
	public void setOptsAps(int i) {
		opts_aps = i;
	}

	public String getName () {
		return name;
	}

	/**
	 * Takes the average of the user-adjusted min and max, times attacks per second and both bonus
	 * multipliers. Example: base 100-200, opts 10/20, aps 1.4, opts_damage 10 and opts_aps 7 give
	 * 165 × 1.4 × 1.1 × 1.07 = 271.887, rounded up to 271.89.
	 */
	public double getCurrentDPS () {
		return roundNumber(getUserBase() * aps * getBonusDamage() * getBonusAPS());
	}
	/**
	 * Divides the speed factors back out of the rounded DPS, so the result is getUserBase ×
	 * getBonusDamage up to rounding.
	 */
	public double getCurrentDamagePerHit () {
		return roundNumber(getCurrentDPS() / aps / getBonusAPS());
	}
	
	public double getCurrentDamageMin () {
		return roundNumber((dmg_base_min + opts_min) * getBonusDamage());
	}

	public double getCurrentDamageMax () {
		return roundNumber((dmg_base_max + opts_max) * getBonusDamage());
	}

	/**
	 * Returns the database speed unchanged and unrounded, unlike getAps, which applies the speed
	 * bonus.
	 */
	public double getCurrentAps () {
		return aps;
	}
	
	public double getAps () {
		return roundNumber(aps * getBonusAPS());
	}

	/**
	 * Replaces the user's added damage with the top of each bonus range (the ancient ranges when
	 * isAncient) but keeps the user's percentages, giving DPS at the best damage roll.
	 */
	public double getMaxRollBase () {

		double minBonus = getBonusMinMax();
		double maxBonus = getBonusMaxMax();

		double bonus_dam = getBonusDamage();
		double bonus_aps = getBonusAPS();

		return roundNumber((dmg_base_min + minBonus + dmg_base_max + maxBonus) / 2 * aps * bonus_dam * bonus_aps);
	}
	/**
	 * Keeps the user's damage but fixes the damage multiplier at 1.1. getMaxRollAPS does the same
	 * for speed with 1.07, and getMaxRollPerfect uses both fixed factors with the top bonus
	 * ranges.
	 */
	public double getMaxRollDamage () {
		return roundNumber(getUserBase() * aps * 1.1 * getBonusAPS());
	}
	public double getMaxRollAPS () {
		return roundNumber(getUserBase() * aps * getBonusDamage() * 1.07);
	}
	public double getMaxRollPerfect () {

		double minBonus = getBonusMinMax();
		double maxBonus = getBonusMaxMax();

		return roundNumber((dmg_base_min + minBonus + dmg_base_max + maxBonus) / 2 * aps * 1.1 * 1.07);
	}

	/**
	 * Dividing by 2.0 keeps a half from an odd sum, e.g. 101 + 200 gives 150.5 where integer
	 * division would give 150.
	 */
	private double getUserBase () {
		return roundNumber((dmg_base_min + opts_min + dmg_base_max + opts_max) / 2.0);
	}
	
	private double getBonusDamage () {
		return 1 + (double)opts_damage / 100;
	}
	private double getBonusAPS () {
		return 1 + (double)opts_aps / 100;
	}

	private double getBonusMinMax () {
		return isAncient ? dmg_bonus_ancient_min_max : dmg_bonus_min_max;
	}
	private double getBonusMaxMax () {
		return isAncient ? dmg_bonus_ancient_max_max : dmg_bonus_max_max;
	}

	private double roundNumber (double x) {

		// Fixed symbols so the formatted text can be parsed back on any locale
		DecimalFormat twoDForm = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
		// CEILING rounds toward positive infinity at two decimals, e.g. 271.881 becomes 271.89.
		// The pattern still prints the whole integer part, drops trailing zeros, and the text is
		// parsed back into a double.
		twoDForm.setRoundingMode(RoundingMode.CEILING);
		return Double.valueOf(twoDForm.format(x));
	}

}
