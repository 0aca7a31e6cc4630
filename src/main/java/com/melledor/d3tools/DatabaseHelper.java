/*
 * Gives the calculators read access to a bundled SQLite file. On construction it copies the asset
 * file into the app's database path if the file cannot be opened there. After that, each lookup
 * opens a connection through SQLiteOpenHelper, runs one parameterized query, reads a single text
 * value and closes the connection. Paragon lookups map between a level id and its stored level
 * value in one table. Weapon lookups return one weapon row as a string array whose positions are
 * given by the F_ constants.
 */
package com.melledor.d3tools;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final int DB_VERSION = 1;
	public static final String CONCAT_SEP = "_";
	private String TAG = "DatabaseHelper";
	private static String DB_NAME = "tools.db";
	/**
	 * Set only by openDataBase; close() closes it when non-null, while fetch uses the helper's own
	 * connections instead.
	 */
	private SQLiteDatabase myDB;
	private Context context;
	/**
	 * Absolute file path resolved once in the constructor and used by the existence check, the
	 * asset copy and openDataBase.
	 */
	private String database;

	
	// Table
	private static final String TABLE_LEVEL = "paragon_level";
	private static final String TABLE_WEAPON = "weapon";
	
	// Columns
	private static final String COL_ID = "id";
	private static final String COL_LEVEL = "level";
		
	// Weapon cursor fields
	public static final int F_ID = 0;
	/**
	 * Indexes into the array getWeapon returns, following the order the columns are concatenated
	 * in its query; F_ID above is index 0.
	 */
	public static final int F_NAME = 1;
	public static final int F_APS = 2;
	public static final int F_BASE_MIN = 3;
	public static final int F_BASE_MAX = 4;
	public static final int F_BONUS_MIN_MIN = 5;
	public static final int F_BONUS_MIN_MAX = 6;
	public static final int F_BONUS_MAX_MIN = 7;
	public static final int F_BONUS_MAX_MAX = 8;
	public static final int F_BONUS_ANCIENT_MIN_MIN = 9;
	public static final int F_BONUS_ANCIENT_MIN_MAX = 10;
	public static final int F_BONUS_ANCIENT_MAX_MIN = 11;
	public static final int F_BONUS_ANCIENT_MAX_MAX = 12;
	
	public DatabaseHelper(Context context) {
		// onCreate and onUpgrade are empty, so the schema comes entirely from the copied asset
		// file.
		super(context, DB_NAME, null, DB_VERSION);				
		this.context = context;
		this.database = context.getDatabasePath(DB_NAME).getPath();
		try {
			// A failure in the check or the copy is only logged, so construction still succeeds; a
			// later query on a missing table throws inside fetch, which logs it and returns null.
			createDataBase();
		} catch (Exception e) {
			Log.v(TAG, e.getMessage());			
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	@Override
    public synchronized void close() {
        if (myDB != null)
            myDB.close();
        super.close();
    }
	
	/*
	 * Check if the Database exists
	 */
	private boolean checkDataBase() {
		SQLiteDatabase tempDB = null;
		try {
			// Opening read-write doubles as the existence test: a missing or unopenable file
			// throws SQLiteException, which is logged and leaves tempDB null.
			tempDB = SQLiteDatabase.openDatabase(database, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
			Log.e(TAG + " checkDataBase: ", e.getMessage());
		}
		if (tempDB != null) {
			tempDB.close();
		}
		return tempDB != null;
	}

	/*
	 * Copy the database from asset to the local
	 */
	public void copyDataBase() throws IOException {
		try {
			InputStream myInput = context.getAssets().open(DB_NAME);
			// FileOutputStream truncates any file already at the path, so the copy replaces the
			// database file created in createDataBase.
			OutputStream myOutput = new FileOutputStream(database);
			byte[] buffer = new byte[1024];
			int length;
			// Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			myOutput.close();
			myInput.close();
		} catch (Exception e) {
			Log.e(TAG + " copyDataBase: ", e.getMessage());
		}

	}

	/*
	 * Open the database
	 */
	public void openDataBase() throws SQLException {
		myDB = SQLiteDatabase.openDatabase(database, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/*
	 * Verify if the database exists, if not make a copy
	 */
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// Lets SQLiteOpenHelper create the file and its databases directory, so the copy that
			// follows has a path to overwrite, then closes that connection before the copy.
			this.getReadableDatabase();
			this.close();
			try {
				copyDataBase();
			} catch (IOException e) {
				Log.e(TAG + " createDataBase: ", e.getMessage());
			}
		}
	}
	

	/*
	 * get the experience required for a paragon level
	 */
	public double getXp(int id) {
		// Reads the level column of the row whose id equals the given value; a missing row gives
		// 0.
		String sql = "SELECT " + COL_LEVEL + " FROM " + TABLE_LEVEL + " WHERE " + COL_ID + " = ?";		
		String result = this.fetch(sql, Integer.toString(id));		
		return (result == null) ? 0 : Double.parseDouble(result);
	}

	public int getParagon(BigInteger level) {
		// Picks the highest id whose level value does not exceed the given amount. If even the
		// first row exceeds it, no row comes back and 0 is returned; the BigInteger is bound as
		// its decimal string.
		String sql = "SELECT " + COL_ID + " FROM " + TABLE_LEVEL + " WHERE " + COL_LEVEL +
				" <= ? ORDER BY " + COL_ID + " DESC LIMIT 1;";
		String result = this.fetch(sql, String.valueOf(level));
		return (result == null) ? 0 : Integer.parseInt(result);
	}
	
	public String[] getWeapon(int id) {
		// Joins all thirteen columns with CONCAT_SEP into one text value so fetch can return the
		// whole row; in SQLite a NULL in any column makes the whole concatenation NULL, and
		// getWeapon then returns null.
		String sql = "SELECT (id || '" + CONCAT_SEP + "' || name || '" + CONCAT_SEP + "' || aps || '" + CONCAT_SEP +
				"' || base_min || '" + CONCAT_SEP + "' || base_max || '" + CONCAT_SEP +
				"' || bonus_min_min || '" + CONCAT_SEP + "' || bonus_min_max || '" + CONCAT_SEP +
				"' || bonus_max_min || '" + CONCAT_SEP + "' || bonus_max_max || '" + CONCAT_SEP +
				"' || bonus_ancient_min_min || '" + CONCAT_SEP + "' || bonus_ancient_min_max || '" + CONCAT_SEP +
				"' || bonus_ancient_max_min || '" + CONCAT_SEP + "' || bonus_ancient_max_max) AS w" +
				" FROM " + TABLE_WEAPON + " WHERE " + COL_ID + " = ?";
		String result = this.fetch(sql, String.valueOf(id));
		// Splitting restores the column order, so element F_APS (2) holds aps, element F_BASE_MIN
		// (3) holds base_min, and so on.
		return (result == null) ? null : result.split(CONCAT_SEP);
	}
	
	/*
	 * Fetch an one value result query
	 */
	private String fetch(String sql, String value) {
		String result = null;
		// Returns column 0 of the first row, or null with no row. The database is closed after
		// every call.
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// The single value is bound as a selection argument rather than concatenated into the
			// SQL.
			Cursor c = db.rawQuery(sql, new String[] { value });
			if (c == null) {
				return null;
			} else if (c.moveToFirst()) {
				result = c.getString(0);
			}
			c.close();
		} catch (Exception e) {
			Log.e(TAG + " get: ", e.getMessage());
		}
		db.close();
		return result;
	}

	

}
