/*
 * Creates and versions a local SQLite database with one table of records. Each record has an
 * autoincrement id and six required text columns: name, path, URL, state, video id and data.
 * SQLiteOpenHelper calls onCreate the first time the database file is opened and onUpgrade when
 * the stored version is lower than DATABASE_VERSION.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

    public static final String TABLE_Catching = "Catching";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_Name = "name";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_Path = "path";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_VideoID = "v_id";
    public static final String COLUMN_data = "data";
    
    private static final String DATABASE_NAME = "commments.db";
    /**
     * Raising this number makes the next open run onUpgrade, which drops the table along with its
     * rows.
     */
    private static final int DATABASE_VERSION = 1;

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table " + TABLE_Catching
            + "(" + COLUMN_ID + " integer primary key autoincrement," +
            COLUMN_Name + " text not null," +
            COLUMN_Path + " text not null," +
            COLUMN_URL + " text not null," +
            COLUMN_STATE + " text not null," +
            COLUMN_VideoID + " text not null," +
            
            COLUMN_data + " text not null" +
            		");";
    
    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database){

    		// Every column except the id is declared not null, so an insert must supply all six
    		// text values or it fails.
    		database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MySQLiteHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // The table is dropped before being recreated, so an upgrade keeps no old rows and always
        // ends with the same schema as a fresh install.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Catching);
        onCreate(db);
    }

}
