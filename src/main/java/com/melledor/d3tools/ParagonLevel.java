package com.melledor.d3tools;

import android.content.Context;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Calculate the paragon level
 *
 */
public class ParagonLevel {

	private static final int MAX_PARAGON = 9999;
	
	/**
	 * Combine the experience of the non-season and season paragon levels
	 * and return the resulting paragon level
	 * @param c
	 * @param ns
	 * @param s
	 * @return
	 */
	public static int getParagonLevel(
			Context c, int ns, int s) {
		
		DatabaseHelper dbHelper = new DatabaseHelper(c);
		
		// Out-of-range levels are treated as level 1.
		ns = (ParagonLevel.outOfRange(ns)) ? 1 : ns;
		s = (ParagonLevel.outOfRange(s)) ? 1 : s;

		double nsXp = dbHelper.getXp(ns);
		double sXp = dbHelper.getXp(s);
		
		// The summed experience is truncated toward zero, e.g. 1500.7 → 1500. The result is the
		// highest level whose requirement fits in the sum.
		BigInteger totalXp = BigDecimal.valueOf(nsXp + sXp).toBigInteger();
		
		return dbHelper.getParagon(totalXp);
	}

	/**
	 * Verify if the paragon level is in the range
	 * @param p
	 * @return
	 */
	public static boolean outOfRange(int p) {
		return (p > ParagonLevel.MAX_PARAGON || p < 1);
	}
}
