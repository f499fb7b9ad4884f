/*
 * Stores and reads the offline video records through a database that open() opens for writing.
 * Every other method uses that handle, so open() must come first. Rows become VideoCash objects by
 * column position in allColumns. Updates and deletes find a row by its id.
 */
package com.Prinevik.viral;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The offline videos kept in MySQLiteHelper's Catching table, one VideoCash per row.
 */
public class CashingDataSource {

	/**
	 * This stays null until open() runs, so any call made before open() fails.
	 */
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	/**
	 * getAllVedio reads the cursor by position 0 to 6 in this order, so adding or moving a column
	 * here means changing those indexes too.
	 */
	private String[] allColumns = { MySQLiteHelper.COLUMN_ID, MySQLiteHelper.COLUMN_Name,
			MySQLiteHelper.COLUMN_Path, MySQLiteHelper.COLUMN_URL, MySQLiteHelper.COLUMN_STATE,
			MySQLiteHelper.COLUMN_VideoID, MySQLiteHelper.COLUMN_data };

	public CashingDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	// The values go in the table's column order: name, path, url, state, video id, data.
	public void createVideoCash(String name, String path, String url, String state, String videoId, String data) {
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COLUMN_Name, name);
		values.put(MySQLiteHelper.COLUMN_Path, path);
		values.put(MySQLiteHelper.COLUMN_URL, url);
		values.put(MySQLiteHelper.COLUMN_STATE, state);
		values.put(MySQLiteHelper.COLUMN_VideoID, videoId);
		values.put(MySQLiteHelper.COLUMN_data, data);
		// No id is given, so the table assigns one. The new row id, or -1 on failure, is dropped
		// here; callers find the record again through getAllVedio.
		database.insert(MySQLiteHelper.TABLE_Catching, null, values);
	}

	public void UpdateVedio(VideoCash vd) {
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COLUMN_Name, vd.getName());
		values.put(MySQLiteHelper.COLUMN_Path, vd.getPath());
		values.put(MySQLiteHelper.COLUMN_URL, vd.getUrl());
		values.put(MySQLiteHelper.COLUMN_STATE, vd.getState());
		values.put(MySQLiteHelper.COLUMN_VideoID, vd.getVideoId());
		values.put(MySQLiteHelper.COLUMN_data, vd.getData());
		// Every column is written from vd, so a null field clears its column. A vd whose id has no
		// row changes nothing.
		database.update(MySQLiteHelper.TABLE_Catching, values, MySQLiteHelper.COLUMN_ID + " = ?",
				new String[] { String.valueOf(vd.getId()) });
	}

	public void deleteVedio(VideoCash vd) {
		// Only the table row goes; nothing here touches the file at its path.
		database.delete(MySQLiteHelper.TABLE_Catching, MySQLiteHelper.COLUMN_ID + " = ?",
				new String[] { String.valueOf(vd.getId()) });
	}

	public void deleteAllVedio() {
		database.delete(MySQLiteHelper.TABLE_Catching, null, null);
	}

	// Oldest first, so the record just created is the last one.
	public ArrayList<VideoCash> getAllVedio() {
		ArrayList<VideoCash> vedios = new ArrayList<VideoCash>();
		Cursor cursor = database.query(MySQLiteHelper.TABLE_Catching, allColumns, null, null, null, null,
				MySQLiteHelper.COLUMN_ID);
		while (cursor.moveToNext()) {
			VideoCash vd = new VideoCash();
			vd.setId(cursor.getLong(0));
			vd.setName(cursor.getString(1));
			vd.setPath(cursor.getString(2));
			vd.setUrl(cursor.getString(3));
			vd.setState(cursor.getString(4));
			vd.setVideoId(cursor.getString(5));
			vd.setData(cursor.getString(6));
			vedios.add(vd);
		}
		cursor.close();
		return vedios;
	}

	// Every record whose download has not reached "Complete" (Start, Playing or Paused).
	public int getCountIncomplete() {
		Cursor cursor = database.query(MySQLiteHelper.TABLE_Catching, new String[] { MySQLiteHelper.COLUMN_ID },
				MySQLiteHelper.COLUMN_STATE + " != ?", new String[] { "Complete" }, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
}
