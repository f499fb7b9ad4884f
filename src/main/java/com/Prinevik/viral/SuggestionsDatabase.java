/*
 * Keeps past search queries in one SQLite table and serves them back as prefix suggestions. The
 * constructor opens a writable database at once, and Helper creates the table on first use.
 * insertSuggestion checks for an exact match before inserting, so each text is stored only once.
 * getSuggestions returns a cursor that the caller must close. Clear empties the table.
 */
package com.Prinevik.viral;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

@SuppressWarnings("deprecation")
public class SuggestionsDatabase {

    private Helper helper;
    private SQLiteDatabase db;

    //Data Table And Columns
    public static final String TABLE_SUGGESTION = "SUGGESTION_TB";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_SUGGESTION = "suggestion";

    //General Data About My DB
    public static final String DB_SUGGESTION = "SUGGESTION_DB";

    public SuggestionsDatabase(final Context context) {
        // Uses version 1 and a null factory, so the default cursor type is used and onUpgrade
        // isn't reached while the version stays at 1.
        helper = new Helper(context, DB_SUGGESTION, null, 1);
        db = helper.getWritableDatabase();
    }

    public void Clear() {
        db.delete(TABLE_SUGGESTION, null, null);

    }

    /**
     * Returns the new row id from insert, -1 if the insert fails, or 0 when the text is already
     * stored.
     */
    public long insertSuggestion(final String label) {

        ContentValues contentValues;

        // Quotes are doubled for the inline WHERE literal only.
        String fixedLabel = label.replace("'", "''");

        final Cursor cursor = db.query(TABLE_SUGGESTION, new String[] { FIELD_ID, FIELD_SUGGESTION },
                FIELD_SUGGESTION + " = '" + fixedLabel + "'", null, null, null, null);

        if (!cursor.moveToFirst()) {
            contentValues = new ContentValues();
            // The unescaped label is stored; the doubled quotes serve only the lookup above.
            contentValues.put(FIELD_SUGGESTION, label);
            cursor.close();
            return db.insert(TABLE_SUGGESTION, null, contentValues);
        }
        else {
            cursor.close();
            return 0;
        }
    }

    public Cursor getSuggestions(final String key){
        // Prefix match: key "ca" becomes "ca%" and matches "cat" or "cars", newest first by
        // descending _id. A % or _ inside key also acts as a wildcard.
        return db.query(TABLE_SUGGESTION, new String[] { FIELD_ID, FIELD_SUGGESTION }, FIELD_SUGGESTION + " LIKE ?", new String[] { key + "%" }, null, null, FIELD_ID + " DESC");
    }

    private class Helper extends SQLiteOpenHelper{

        public Helper(final Context context, final String name,
                final SQLiteDatabase.CursorFactory factory, final int version) {
            super(context, name, factory, version);

        }

        @Override
        public void onCreate(final SQLiteDatabase database) {
            /*
            Create SQL table to save suggestion queries.
             */
            database.execSQL("CREATE TABLE " + TABLE_SUGGESTION + " (_id integer primary key autoincrement, suggestion  text);");
            Log.d("SUGGESTION", "DB CREATED");
        }

        @Override
        public void onUpgrade(final SQLiteDatabase database, final int arg1, final int arg2) {
            // Nothing to do

        }
    }


}
