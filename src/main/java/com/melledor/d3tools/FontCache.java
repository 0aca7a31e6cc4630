package com.melledor.d3tools;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each font from the app assets once and hands the same Typeface back on later calls.
 */
public class FontCache {

	private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

	/**
	 * Get a font by its file name in the assets
	 * @param name
	 * @param context
	 * @return
	 */
	public static synchronized Typeface get(String name, Context context) {
		Typeface tf = fontCache.get(name);
		if(tf == null) {
			tf = Typeface.createFromAsset(context.getAssets(), name);
			fontCache.put(name, tf);
		}
		return tf;
	}
}
