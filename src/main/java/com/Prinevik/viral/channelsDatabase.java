/*
 * Stores pairs of a text id and a Bookmark value in one SQLite table, looked up by the Bookmark
 * value. The constructor opens a writable database, creating the table on first use.
 * insertsubcribe adds a pair only when no row has the same Bookmark, getidsubcribe reads the id
 * back and removeitem deletes by Bookmark in three spellings.
 */
package com.Prinevik.viral;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

// //////////////////////////////////////
// we will Make Our Databass
// ///////////////////////////////////////

public class channelsDatabase {

	public static final String DB_Bookmark = "channels_DB";

	public static final String TABLE_Bookmark = "channels_TB";

	public static final String FIELD_ID = "_id";

	public static final String FIELD_Bookmark = "Bookmark";

	private SQLiteDatabase db;
	private Helper helper;
	/**
	 * Only ever set to 0, in getidsubcribe; insertsubcribe returns it when nothing is inserted.
	 */
	private int i;

	public channelsDatabase(Context context) {

		// Version 1 with an empty onUpgrade, so raising the version would leave the table
		// unchanged.
		helper = new Helper(context, DB_Bookmark, null, 1);

		db = helper.getWritableDatabase();

	}

	public void Clear() {
		db.delete(TABLE_Bookmark, null, null);
	}

	// Insert for subcribe

	public long insertsubcribe(String idv, String idsubcribe) {

		// Result is 0 when a matching row already exists; otherwise it is the row id from
		// db.insert, or -1 if the insert fails.
		long examp = i;

		Cursor c = db.query(TABLE_Bookmark, new String[] { FIELD_ID,
				FIELD_Bookmark }, FIELD_Bookmark + " = ?",
				new String[] { String.valueOf(idv) }, null, null, null);

		Log.d("subs", idv);

		if (!c.moveToFirst()) {
			c.close();

			String value = idv;

			ContentValues values = new ContentValues();
			values.put(FIELD_Bookmark, value);
			// _id holds the caller's id as text, not a generated number.
			values.put(FIELD_ID, idsubcribe);
			examp = db.insert(TABLE_Bookmark, null, values);

		} else {
			c.close();
		}
		return examp;
	}

	// End Insert

	// Strt Select

	public String getidsubcribe(String idv) {

		// Returns the _id of the first row whose Bookmark equals idv, or "" when there is none.
		String hist = "";

		i = 0;

		Cursor c = db.query(TABLE_Bookmark, new String[] { FIELD_ID,
				FIELD_Bookmark }, FIELD_Bookmark + " = ?",
				new String[] { String.valueOf(idv) }, null, null, null);

		if (c.moveToFirst()) {
			hist = c.getString(0);
			c.close();
			Log.d("database", "ok");
		} else {
			c.close();
			Log.d("database", "no");
		}
		return hist;
	}

	// END Select

	// we will Create Helper Class
	private class Helper extends SQLiteOpenHelper {

		public Helper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// The table has no key or unique constraint, so rows stay unique only through the
			// check in insertsubcribe.
			String create = "CREATE TABLE " + TABLE_Bookmark + " (" + FIELD_ID
					+ " text , " + FIELD_Bookmark + " text);";

			db.execSQL(create);
			Log.d("Bookmark", "DB CREATED");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}

	/**
	 * Deletes rows whose Bookmark is idv, "UC" plus idv, or idv with every "UC" removed; for
	 * "UCabc" that is "UCabc", "UCUCabc" and "abc".
	 */
	public void removeitem(String idv) {
		db.delete(TABLE_Bookmark, FIELD_Bookmark + "=?",
				new String[] { String.valueOf(idv) });
		db.delete(TABLE_Bookmark, FIELD_Bookmark + "=?",
				new String[] { "UC" + idv });
		db.delete(TABLE_Bookmark, FIELD_Bookmark + "=?",
				new String[] { idv.replace("UC", "") });

	}

}
