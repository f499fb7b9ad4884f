package com.Prinevik.viral;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

// //////////////////////////////////////
// The position each video was left at, to resume from there
// ///////////////////////////////////////

public class BookMarkDatabase {

	public static final String DB_Bookmark = "Bookmark_DB";

	public static final String TABLE_Bookmark = "Bookmark_TB";

	public static final String FIELD_ID = "_id";

	public static final String FIELD_Bookmark = "Bookmark";

	private SQLiteDatabase db;
	private Helper helper;

	public BookMarkDatabase(Context context) {

		helper = new Helper(context, DB_Bookmark, null, 1);

		// Opening here runs onCreate on first use, which creates the table.
		db = helper.getWritableDatabase();

	}

	public void Clear() {
		db.delete(TABLE_Bookmark, null, null);
	}

	// One row per video: a new position replaces the old one.
	public void insertBookmark(String idv, long position) {
		ContentValues values = new ContentValues();
		values.put(FIELD_ID, idv);
		values.put(FIELD_Bookmark, position);
		// replace is an insert-or-replace on the _id primary key, so each video keeps a single
		// row.
		db.replace(TABLE_Bookmark, null, values);
	}

	// The stored position in milliseconds, 0 when the video has none (or is not known yet: a
	// playlist starts without one).
	public int getBookmarks(String idv) {
		int pos = 0;
		if (idv == null)
			return pos;
		// The id is passed as a bound argument, not written into the SQL text.
		Cursor c = db.query(TABLE_Bookmark, new String[] { FIELD_Bookmark }, FIELD_ID + " = ?",
				new String[] { idv }, null, null, null);
		if (c.moveToFirst())
			pos = c.getInt(0);
		c.close();
		return pos;
	}

	// we will Create Helper Class
	private class Helper extends SQLiteOpenHelper {

		public Helper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// _id is text here and holds the video id, not a numeric row id.
			String create = "CREATE TABLE " + TABLE_Bookmark + " (" + FIELD_ID
					+ " text primary key, " + FIELD_Bookmark + " integer);";

			db.execSQL(create);
			Log.d("Bookmark", "DB CREATED");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}

}
