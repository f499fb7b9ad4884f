/*
 * Stores login accounts in one SQLite table whose columns are all text, with _id used as the key.
 * A single row with _id "Active_User_Login" holds the current session: each getter reads one
 * column from it, and each Set* method updates one column of it. insertAccount is an upsert on
 * _id. AddAccountSwitch uses it to save an account under its own name, and SetAccoutSwitch uses it
 * to copy a saved account into the active row. The Set* methods only update, so the active row
 * must first be created through insertAccount or SetAccoutSwitch.
 */
package com.Prinevik.viral;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class LoginDatabase {
	
	private int bookmarkId ;

	public static final String DB_Bookmark="Login_DB";
	public static final String TABLE_Bookmark="Login_TB";
	public static final String FIELD_ID="_id";
	public static final String FIELD_Bookmark="Login";

	private Helper helper;
	private SQLiteDatabase db;
	
	/**
	 * onCreate runs only when the database file is first created at version 1; an existing file
	 * keeps its table as it was.
	 */
	private class Helper extends SQLiteOpenHelper{

		public Helper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
			
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The table has no primary key or unique constraint, so _id stays unique only because
			// insertAccount queries before it inserts.
			String sql="CREATE TABLE Login_TB (_id text , Login text,acc text ,refresh text ,type text,account text,state text);";
			db.execSQL(sql);
			Log.d("Login", "DB CREATED");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
		
	}
	
	public LoginDatabase(Context context){
		this.helper = new Helper(context, DB_Bookmark, null, 1);
		this.db=helper.getWritableDatabase();
		
		}
	

	
	
	/**
	 * Removes every row, the active login included, so the getters fall back to their initial
	 * values until a new login is stored.
	 */
	public void Clear() {
		db.delete("Login_TB", null, null);
	}
	
	
	public long AddAccountSwitch(String name,String AccsesToken,String refresh,String state){
		
		// Saves the account in a row keyed by name, marked "Switch" in the Login column, with type
		// "web" and state "Logout", so it is stored but not active.
		return insertAccount(name, "Switch", AccsesToken,refresh, "web",name,"Logout");
	
		
	}
	
	// Copies the stored account row into the active login row
	public String SetAccoutSwitch(String name){
		
		String u = "";

		// Reads all seven columns of the saved row whose _id equals name; if no row matches, the
		// active row is left as it was.
		Cursor cursor = db.query("Login_TB", new String[] { FIELD_ID,
				FIELD_Bookmark ,"acc","refresh","type","account","state"}, FIELD_ID + " = ?", new String[] { name }, null,
				null, null);
		String[] st = new String[7];
		if (cursor.moveToFirst()) {
			st[0] = cursor.getString(0);
			st[1] = cursor.getString(1);
			st[2] = cursor.getString(2);
			st[3] = cursor.getString(3);
			st[4] = cursor.getString(4);
			st[5] = cursor.getString(5);
			st[6] = cursor.getString(6);
			// Writes into Active_User_Login with state set to "Login". st[0], the saved row's own
			// _id, is dropped because the target id is fixed.
			insertAccount("Active_User_Login", st[1], st[2],st[3], st[4],st[5],"Login");
			
		}
		cursor.close();
		
		return u;
	}
	

	/**
	 * Upsert keyed on ID: an existing row with that _id is overwritten column by column, otherwise
	 * a new row is added. The result depends on the branch: after an insert it is the new rowid,
	 * or -1 on failure, and after an update it is the count of changed rows.
	 */
	public long insertAccount(String ID, String Bookmark,String acc,String refresh,String type,String account,String state) {

		Cursor cursor = db.query("Login_TB", new String[] { FIELD_ID,
				FIELD_Bookmark,"acc","refresh","type","account","state"}, FIELD_ID + " = ?", new String[] { ID }, null,
				null, null);
		if (!cursor.moveToFirst()) {
			cursor.close();

			ContentValues values = new ContentValues();
			values.put(FIELD_Bookmark, Bookmark);
			values.put(FIELD_ID, ID);
			values.put("acc",acc);
			values.put("refresh",refresh);
			values.put("type",type);
			values.put("account",ID);
			
			values.put("state",state);

			long bookmarkId = db.insert("Login_TB", null, values);
			return bookmarkId;
		} else {
			cursor.close();
			ContentValues values = new ContentValues();
			values.put(FIELD_Bookmark, Bookmark);
			values.put(FIELD_ID, ID);
			values.put("acc",acc);
			values.put("refresh",refresh);
			values.put("type",type);
			values.put("account",ID);
			values.put("state",state);

			long bookmarkId = db.update("Login_TB", values, FIELD_ID + " = ?", new String[] { ID });
			return bookmarkId;
		}

	}
	
	public int getCount() {
		
		Cursor cursor = db.query("Login_TB", new String[] { "state"},null, null, null,
				null, null);
		int ii=0;
		// Counts by stepping through every row, so an empty table gives 0.
		while(cursor.moveToNext()){
			ii++;
		}
		
		cursor.close();
		
		return ii;
	}
	
	public String getState(){
		String value = "";
		

		// The active id is written into the SQL as a literal rather than bound as an argument.
		// With no active row the method logs and returns its initial value, as do the four getters
		// below.
		Cursor cursor = db.query("Login_TB", new String[] { "state"}, FIELD_ID + " = 'Active_User_Login'", null, null,
				null, null);
		if (cursor.moveToFirst()) {
			value= cursor.getString(0);
			cursor.close();
		}else {
			Log.d("database","no");
			cursor.close();
		}
		
		return value;
		
	}
	
	public String gettype(){
		String value = "";
		

		Cursor cursor = db.query("Login_TB", new String[] { "type"}, FIELD_ID + " = 'Active_User_Login'", null, null,
				null, null);
		if (cursor.moveToFirst()) {
			value= cursor.getString(0);
			cursor.close();
		}else {
			Log.d("database","no");
			cursor.close();
		}
		
		return value;
		
	}
	
	
	public String getaccount(){
		String value = "";
		

		Cursor cursor = db.query("Login_TB", new String[] { "account"}, FIELD_ID + " = 'Active_User_Login'", null, null,
				null, null);
		if (cursor.moveToFirst()) {
			value= cursor.getString(0);
			cursor.close();
		}else {
			Log.d("database","no");
			cursor.close();
		}
		
		return value;
		
	}
	
	public String getAccese(){
		String value = "";
		

		Cursor cursor = db.query("Login_TB", new String[] { "acc"}, FIELD_ID + " = 'Active_User_Login'", null, null,
				null, null);
		if (cursor.moveToFirst()) {
			value= cursor.getString(0);
			cursor.close();
		}else {
			Log.d("database","no");
			cursor.close();
		}
		
		return value;
		
	}
	
	
	public String getrefresh(){
		String value = "";
		

		Cursor cursor = db.query("Login_TB", new String[] { "refresh"}, FIELD_ID + " = 'Active_User_Login'", null, null,
				null, null);
		if (cursor.moveToFirst()) {
			value= cursor.getString(0);
			cursor.close();
		}else {
			Log.d("database","no");
			cursor.close();
		}
		
		return value;
		
	}
	
	/**
	 * Returns the number of rows updated, which is 0 when no active row exists yet; the Set*
	 * methods below behave the same way.
	 */
	public int SetState(String state) {

		ContentValues values = new ContentValues();
		values.put("state", state);
		
		int bookmarkId = db.update("Login_TB", values, FIELD_ID + " = 'Active_User_Login'", null);
		return bookmarkId;

	}
	
	public int SetAcceces(String acc) {

		ContentValues values = new ContentValues();
		values.put("acc", acc);
		
		int bookmarkId = db.update("Login_TB", values, FIELD_ID + " = 'Active_User_Login'", null);
		return bookmarkId;

	}
	
	public int Setrefresh(String r) {

		ContentValues values = new ContentValues();
		values.put("refresh", r);
		
		int bookmarkId = db.update("Login_TB", values, FIELD_ID + " = 'Active_User_Login'", null);
		return bookmarkId;

	}
	
	public int Setaccount(String r) {

		ContentValues values = new ContentValues();
		values.put("account", r);
		
		int bookmarkId = db.update("Login_TB", values, FIELD_ID + " = 'Active_User_Login'", null);
		return bookmarkId;

	}
	
	public int Settypelogin(String t) {

		ContentValues values = new ContentValues();
		values.put("type", t);
		
		int bookmarkId = db.update("Login_TB", values, FIELD_ID + " = 'Active_User_Login'", null);
		return bookmarkId;

	}
	
	
	
	
	public int getBookmarks(String idv){
		bookmarkId = 0;
		
		// Matches on the Login column rather than _id and returns the first match's _id read as a
		// number, or 0 when nothing matches. The result is also kept in the bookmarkId field.
		Cursor cursor = db.query(TABLE_Bookmark, new String[] { FIELD_ID,
				FIELD_Bookmark }, FIELD_Bookmark + " = ?", new String[] { idv }, null,
				null, null);
		if (cursor.moveToFirst()) {
			bookmarkId = (int) cursor.getLong(0);
			cursor.close();
			Log.d("database","ok");
		} else {
			Log.d("database","no");
			cursor.close();
		}
		return bookmarkId;
	}

	

		
	
}
