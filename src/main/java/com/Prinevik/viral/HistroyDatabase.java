package com.Prinevik.viral;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// //////////////////////////////////////
// The videos watched on this device, newest first
// ///////////////////////////////////////

public class HistroyDatabase {

	public static final String DB_Histroy = "Histroy_DB";

	public static final String TABLE_Histroy = "Histroy_TB";

	// The columns hold the insertHistory arguments in order, under the keys the adapters read.
	private static final String[] FIELDS = { "IdVedio", "title", "author", "published", "img",
			"viewCount", "numLikes", "numDislikes", "duration", "userId" };

	private SQLiteDatabase db;
	private Helper helper;

	public HistroyDatabase(Context context) {

		// Version 1. onCreate runs only when the database file does not exist yet, so an existing
		// table keeps its columns.
		helper = new Helper(context, DB_Histroy, null, 1);

		db = helper.getWritableDatabase();

	}

	public void Clear() {
		// Removes every row; autoincrement keeps later _id values above the old ones.
		db.delete(TABLE_Histroy, null, null);
	}

	/**
	 * A video watched again leaves its old row and comes back on top.
	 */
	public void insertHistory(String idv, String title, String author, String published, String img,
			String viewCount, String numLikes, String numDislikes, String duration, String userId) {
		// Same order as FIELDS, which the loop below pairs by index.
		String[] value = { idv, title, author, published, img, viewCount, numLikes, numDislikes, duration, userId };
		ContentValues values = new ContentValues();
		for (int i = 0; i < FIELDS.length; i++)
			values.put(FIELDS[i], value[i]);
		// Removed first, so the new row gets the highest _id and sorts to the top.
		removeitem(idv);
		db.insert(TABLE_Histroy, null, values);
	}

	public void removeitem(String idv) {
		db.delete(TABLE_Histroy, "IdVedio = ?", new String[] { idv });
	}

	// The adapters of the history lists
	public interface HistroyListen {
		void SetData(List<HashMap<String, String>> data);
	}

	/**
	 * Hands the rows to the adapter, newest first. Local rows are marked "types" = "in", so the
	 * lists delete them here and not on the account.
	 */
	public void getAllHistory(HistroyListen adapter) {
		ArrayList<HashMap<String, String>> hist = new ArrayList<HashMap<String, String>>();
		// Autoincrement _id grows with each insert, so descending _id means newest first.
		Cursor c = db.query(TABLE_Histroy, FIELDS, null, null, null, null, "_id DESC");
		while (c.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < FIELDS.length; i++)
				map.put(FIELDS[i], c.getString(i));
			// Copied under the names the list adapters read.
			map.put("Id", map.get("IdVedio"));
			map.put("channelId", map.get("userId"));
			map.put("types", "in");
			hist.add(map);
		}
		c.close();
		adapter.SetData(hist);
	}

	// we will Create Helper Class
	private class Helper extends SQLiteOpenHelper {

		public Helper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			// _id is not in FIELDS; it only orders the rows.
			String create = "CREATE TABLE " + TABLE_Histroy + " (_id integer primary key autoincrement";
			for (String f : FIELDS)
				create += ", " + f + " text";
			db.execSQL(create + ");");
			Log.d("Histroy", "DB CREATED");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}

}
