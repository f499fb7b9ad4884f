/*
 * Keeps named color themes in a local SQLite table, one row per theme name, and moves them between
 * that table, the default shared preferences and a serialized export file. SaveTheme and
 * SaveThemetoExpor9t copy the current preference values into a row, and apply copies a row back
 * into preferences. Both save paths go through insertColormark, which inserts a new row or
 * overwrites the row with the same name. SaveThemetoExport turns every row into a Themeclass
 * object and writes them with Java serialization to external storage, and LoadThemes reads such a
 * file back and feeds each object to insertColormark. All methods share the one writable database
 * opened in the constructor.
 */
package com.Prinevik.viral;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.Prinevik.YTplayerP.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/**
 * Preference key colorN maps to column colorN for N = 1 to 12, 15, 16 and 20 to 25, so a theme
 * saved from preferences and later applied puts each value back under the key it came from.
 */
public class ColorMarkDatabase 
{
	/**
	 * Used for preferences, resource colors, the list adapter and the database helper.
	 */
	private Context context;
	private int index;
	public static final String DB_Colormark="Colormark_DB2";
	public static final String TABLE_Colormark="Colormark_TB";
	public static final String FIELD_ID="_id";
	public static final String FIELD_Colormark="Colormark";
	private Helper helper;
	/**
	 * Opened once in the constructor and used by every method that reads or writes themes.
	 */
	private SQLiteDatabase db;
	/**
	 * getWritableDatabase runs Helper.onCreate when the database file is first created, so the
	 * table exists before any other method queries it.
	 */
	public ColorMarkDatabase(Context context)
	{
		this.context=context;
		helper=new Helper(context, DB_Colormark, null, 1);
		db=helper.getWritableDatabase();
	
	}
	/**
	 * A null where clause matches every row, so all saved themes are removed while the table
	 * itself stays.
	 */
	public void Clear()
	{
		
		db.delete(TABLE_Colormark, null, null);
	}
	
	// color17..color19 hold the Styles, listcards and thumb preferences
	public long insertColormark(String idv,
			long dauration,
			int color1,
			int color2,
			int color3,
			int color4,
			int color5,
			int color6,
			int color7,
			int color8,
			int color9,
			int color10,
			int color11,
			int color12,
			int color13,
			int color14,
			int color15,
			int color16,
			int Styles,
			int listcards,
			int thumb,
			int color20,
			int color21,
			int color22,
			int color24,
			int color25,
			int thumbsize,
			int font
			)
	{long k;
	
		// Only whether a row with this name exists matters here; the requested columns are never
		// read. With a match the row is updated in place, so saving the name "Dark" twice leaves
		// one row, not two.
		Cursor cursor=db.query(TABLE_Colormark,new String[]{FIELD_ID,FIELD_Colormark,
				
				"color1",
				"color2",
				"color3",
				"color4",
				"color5",
				"color6",
				"color7",
				"color8",
				"color9",
				"color10",
				"color11",
				"color12",
				"color13",
				"color14",
				"color15",
				"color16",
				"color17",
				"color18",
				"color19",
				"color20",
				"color21",
				"color22",
				"color24",
				"color25",
				"thumbsize",
				"font"
				
				}, FIELD_Colormark+" = ?", new String[]{String.valueOf(idv)}, null, null, null);
				if(!cursor.moveToFirst())
				{
					cursor.close();
					ContentValues values=new ContentValues();
					values.put(FIELD_Colormark, idv);
					// _id is always 1 because the table gives _id no key constraint; rows are told
					// apart only by the Colormark name.
					values.put(FIELD_ID, 1);
					values.put("color1", color1);
					values.put("color2", color2);
					values.put("color3", color3);
					values.put("color4", color4);
					values.put("color5", color5);
					values.put("color6", color6);
					values.put("color7", color7);
					values.put("color8", color8);
					values.put("color9", color9);
					values.put("color10", color10);
					values.put("color11", color11);
					values.put("color12", color12);
					values.put("color13", color13);
					values.put("color14", color14);
					values.put("color15", color15);
					values.put("color16", color16);
					values.put("color17", Styles);
					values.put("color18", listcards);
					values.put("color19", thumb);
					values.put("color20", color20);
					values.put("color21", color21);
					values.put("color22", color22);
					values.put("color24", color24);
					values.put("color25", color25);
					values.put("thumbsize", thumbsize);
					values.put("font", font);
					// insert returns SQLite's row id of the new row, or -1 if the insert fails.
					k=db.insert(TABLE_Colormark,null,values);
				}
				else
				{
					cursor.close();
					
					
					ContentValues values=new ContentValues();
					values.put(FIELD_Colormark, idv);
					values.put(FIELD_ID, 1);
					values.put("color1", color1);
					values.put("color2", color2);
					values.put("color3", color3);
					values.put("color4", color4);
					values.put("color5", color5);
					values.put("color6", color6);
					values.put("color7", color7);
					values.put("color8", color8);
					values.put("color9", color9);
					values.put("color10", color10);
					values.put("color11", color11);
					values.put("color12", color12);
					values.put("color13", color13);
					values.put("color14", color14);
					values.put("color15", color15);
					values.put("color16", color16);
					values.put("color17", Styles);
					values.put("color18", listcards);
					values.put("color19", thumb);
					values.put("color20", color20);
					values.put("color21", color21);
					values.put("color22", color22);
					values.put("color24", color24);
					values.put("color25", color25);
					values.put("thumbsize", thumbsize);
					values.put("font", font);
					// update returns how many rows carry this name, for example 1 when one theme
					// of that name exists, and that count becomes the return value.
					k=db.update(TABLE_Colormark, values, FIELD_Colormark+" = ?", new String[]{String.valueOf(idv)});
					
					
				}
				return k;
	}
	
	/**
	 * Snapshots the current look into a theme row named Name. Each colorN preference is read with
	 * a resource color as its default, and color13 and color14 are always stored as 0. The
	 * thumbnail size and font come from utls.gethight and utls.getFontInt, not from preferences.
	 */
	void SaveTheme(String Name) 
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
	int APPcolore  =sharedPrefs.getInt("color1", context.getResources().getColor(R.color.actionbar));
	int actionbartext = sharedPrefs.getInt("color16", 0xfff3f3f3);
	int actionbartextcolorded = sharedPrefs.getInt("color15", context.getResources().getColor(R.color.homepage));
	int Navdrawertextcolor = sharedPrefs.getInt("color6", context.getResources().getColor(R.color.navdrtext));
	int Navdrawericonscolore = sharedPrefs.getInt("color7", context.getResources().getColor(R.color.navdrit));
	int itemdividercolore= sharedPrefs.getInt("color5", context.getResources().getColor(R.color.itemdivider));
	int HeaderdividerColore= sharedPrefs.getInt("color8", context.getResources().getColor(R.color.headerdivider));
	int Colorcolore= sharedPrefs.getInt("color2", context.getResources().getColor(R.color.navdrawer));
	int TabIndicator= sharedPrefs.getInt("color3", context.getResources().getColor(R.color.tabind));
	 int Seekbarcolore = sharedPrefs.getInt("color9", context.getResources().getColor(R.color.seekbar));
	 int Tablescolore = sharedPrefs.getInt("color10", context.getResources().getColor(R.color.tabs));
	 int Uploder = sharedPrefs.getInt("color20", context.getResources().getColor(R.color.back));
	 int Lables = sharedPrefs.getInt("color21", context.getResources().getColor(R.color.font));
	 int ExpColore= sharedPrefs.getInt("color22", context.getResources().getColor(R.color.uploder));
	 int HolderColore = sharedPrefs.getInt("color23", context.getResources().getColor(R.color.body));
	 int Tablescoloreunselected = sharedPrefs.getInt("color11", context.getResources().getColor(R.color.tabdiv));
	 int TabtextColore = sharedPrefs.getInt("color12", context.getResources().getColor(R.color.tabtext));
	 int ActionbarProgres= sharedPrefs.getInt("color4", context.getResources().getColor(R.color.spinnaer));
	 int ProgressStart = sharedPrefs.getInt("color24", context.getResources().getColor(R.color.seekbar1));
	 int Progressend = sharedPrefs.getInt("color25", context.getResources().getColor(R.color.seekbar2));
	 int size=utls.gethight(context);
	 int font=utls.getFontInt(context);
		// Styles, listcards and thumb are kept as strings in preferences, so they are parsed here;
		// a value that is not a number throws NumberFormatException out of this method before
		// anything is stored.
		insertColormark(Name, 0,  APPcolore,  Colorcolore,TabIndicator, ActionbarProgres,  itemdividercolore, Navdrawertextcolor,  Navdrawericonscolore,  HeaderdividerColore,  Seekbarcolore,  Tablescolore,  Tablescoloreunselected, TabtextColore, 0, 0, actionbartextcolorded, actionbartext,Integer.parseInt(sharedPrefs.getString("Styles", "1")),Integer.parseInt(sharedPrefs.getString("listcards", "1")),Integer.parseInt(sharedPrefs.getString("thumb", "1")), Uploder, Lables, ExpColore, ProgressStart, Progressend,size,font );

}
	/**
	 * Imports themes from a file written by SaveThemetoExport. Reading stops at the first
	 * exception, normally the end of the stream. Every object read before that point is kept and
	 * upserted by name, so an imported theme with an existing name overwrites that row.
	 */
	void LoadThemes(String path)
	{
		
		FileInputStream fis = null;
		try 
		{
			// If the file is missing, nothing is imported.
			fis = new FileInputStream(path);
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
			return;
		}
		ObjectInputStream is = null;
		try
		{
			is = new ObjectInputStream(fis)
			{
				// Only the class descriptors of Themeclass and its superclasses are resolved. Any
				// other class name throws InvalidClassException before super.resolveClass can load
				// it, and the read loop below ends through its IOException handler.
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					if (!isThemeClass(desc.getName()))
					{
						throw new InvalidClassException(desc.getName(), "Unexpected class in theme file");
					}
					return super.resolveClass(desc);
				}
			};
		}

		catch (StreamCorruptedException e)
		{
			e.printStackTrace();
		} catch (IOException e) 
		{
			e.printStackTrace();
		}

		// A corrupt or unreadable stream header leaves is null, so the file stream is closed here
		// because no object stream owns it yet.
		if (is == null)
		{
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return;
		}
		List<Themeclass> simpleClass = new ArrayList<Themeclass>();
		try 
		{
			// reads until the end of the stream raises an exception
			while (true)
			{
				Themeclass  c=(Themeclass) is.readObject();
				// A null object in the stream also ends the loop.
				if(c!=null)
				{
				simpleClass.add(c);
				}
				else
					break;
			}
		}
		catch (OptionalDataException e1) {
			e1.printStackTrace();

		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();

		} catch (IOException e1) {
			e1.printStackTrace();


		}
		try {
			// Closing the object stream also closes the file stream.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(simpleClass!=null)
		for (int i = 0; i < simpleClass.size(); i++) 
		{
			// Each theme goes through insertColormark with 0 as the second argument and 0 for
			// color13 and color14, because Themeclass values for those two are never read.
			insertColormark(simpleClass.get(i).Name, 0,  simpleClass.get(i).color1 , simpleClass.get(i).color2 , simpleClass.get(i).color3, simpleClass.get(i).color4 , simpleClass.get(i).color5 , simpleClass.get(i).color6 ,  simpleClass.get(i).color7 ,  simpleClass.get(i).color8 ,  simpleClass.get(i).color9 ,  simpleClass.get(i).color10 , simpleClass.get(i).color11 , simpleClass.get(i).color12, 0, 0, simpleClass.get(i).color15 , simpleClass.get(i).color16, simpleClass.get(i).Styles , simpleClass.get(i).listcards, simpleClass.get(i).thumb, simpleClass.get(i).color20 , simpleClass.get(i).color21 , simpleClass.get(i).color22, simpleClass.get(i).color24, simpleClass.get(i).color25,simpleClass.get(i).thumbsize,simpleClass.get(i).font);
		}
		
		
	}
	/**
	 * Walks from Themeclass up its superclass chain, stopping before Object, and reports whether
	 * name equals the binary name of any class on the way. If Themeclass extends Object directly,
	 * only its own name returns true.
	 */
	private static boolean isThemeClass(String name)
	{
		for (Class<?> c = Themeclass.class; c != null && c != Object.class; c = c.getSuperclass())
		{
			if (c.getName().equals(name))
				return true;
		}
		return false;
	}
	/**
	 * Same snapshot as SaveTheme, except that the thumbnail size and font come from the thumbsize
	 * and font preferences, with utls.gethightInt and utls.getFontInt used only as defaults.
	 */
	void SaveThemetoExpor9t(String Name) 
	{

		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
	int APPcolore  =sharedPrefs.getInt("color1", context.getResources().getColor(R.color.actionbar));
	int actionbartext = sharedPrefs.getInt("color16", 0xfff3f3f3);
	int actionbartextcolorded = sharedPrefs.getInt("color15", context.getResources().getColor(R.color.homepage));
	int Navdrawertextcolor = sharedPrefs.getInt("color6", context.getResources().getColor(R.color.navdrtext));
	int Navdrawericonscolore = sharedPrefs.getInt("color7", context.getResources().getColor(R.color.navdrit));
	int itemdividercolore= sharedPrefs.getInt("color5", context.getResources().getColor(R.color.itemdivider));
	int HeaderdividerColore= sharedPrefs.getInt("color8", context.getResources().getColor(R.color.headerdivider));
	int Colorcolore= sharedPrefs.getInt("color2", context.getResources().getColor(R.color.navdrawer));
	int TabIndicator= sharedPrefs.getInt("color3", context.getResources().getColor(R.color.tabind));
	 int Seekbarcolore = sharedPrefs.getInt("color9", context.getResources().getColor(R.color.seekbar));
	 int Tablescolore = sharedPrefs.getInt("color10", context.getResources().getColor(R.color.tabs));
	 int Uploder = sharedPrefs.getInt("color20", context.getResources().getColor(R.color.back));
	 int Lables = sharedPrefs.getInt("color21", context.getResources().getColor(R.color.font));
	 int ExpColore= sharedPrefs.getInt("color22", context.getResources().getColor(R.color.uploder));
	 int HolderColore = sharedPrefs.getInt("color23", context.getResources().getColor(R.color.body));
	 int Tablescoloreunselected = sharedPrefs.getInt("color11", context.getResources().getColor(R.color.tabdiv));
	 int TabtextColore = sharedPrefs.getInt("color12", context.getResources().getColor(R.color.tabtext));
	 int ActionbarProgres= sharedPrefs.getInt("color4", context.getResources().getColor(R.color.spinnaer));
	 int ProgressStart = sharedPrefs.getInt("color24", context.getResources().getColor(R.color.seekbar1));
	 int Progressend = sharedPrefs.getInt("color25", context.getResources().getColor(R.color.seekbar2));
	 int size=sharedPrefs.getInt("thumbsize",utls.gethightInt(context));
		int font=sharedPrefs.getInt("font",utls.getFontInt(context));
		insertColormark(Name, 0,  APPcolore,  Colorcolore,TabIndicator, ActionbarProgres,  itemdividercolore, Navdrawertextcolor,  Navdrawericonscolore,  HeaderdividerColore,  Seekbarcolore,  Tablescolore,  Tablescoloreunselected, TabtextColore, 0, 0, actionbartextcolorded, actionbartext,Integer.parseInt(sharedPrefs.getString("Styles", "1")),Integer.parseInt(sharedPrefs.getString("listcards", "1")),Integer.parseInt(sharedPrefs.getString("thumb", "1")), Uploder, Lables, ExpColore, ProgressStart, Progressend,size,font );

}
	/**
	 * Copies the theme row named name back into the default preferences and returns true. When no
	 * such row exists it changes nothing and returns false.
	 */
	boolean apply(String name)
	{
		String name1=name;
		Cursor cur;
		cur=getColormarks(name1);
		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		sharedPrefs.getInt("color1", context.getResources().getColor(R.color.actionbar));
		if(cur.moveToFirst())
		{
			// Colors are read back as long and cast to int, which restores the ARGB value:
			// 0xfff3f3f3 is -789517 as an int, stays -789517 as a long and casts back unchanged.
			// Each line commits on its own, so the values are persisted one at a time.
			sharedPrefs.edit().putInt("color1", (int)cur.getLong(cur.getColumnIndex("color1"))).commit();
			 sharedPrefs.edit().putInt("color2", (int)cur.getLong(cur.getColumnIndex("color2"))).commit();
			 sharedPrefs.edit().putInt("color3", (int)cur.getLong(cur.getColumnIndex("color3"))).commit();
			 sharedPrefs.edit().putInt("color4", (int)cur.getLong(cur.getColumnIndex("color4"))).commit();
			 sharedPrefs.edit().putInt("color5", (int)cur.getLong(cur.getColumnIndex("color5"))).commit();
			 sharedPrefs.edit().putInt("color6", (int)cur.getLong(cur.getColumnIndex("color6"))).commit();
			 sharedPrefs.edit().putInt("color7", (int)cur.getLong(cur.getColumnIndex("color7"))).commit();
			 sharedPrefs.edit().putInt("color8", (int)cur.getLong(cur.getColumnIndex("color8"))).commit();
			 sharedPrefs.edit().putInt("color9", (int)cur.getLong(cur.getColumnIndex("color9"))).commit();
			 sharedPrefs.edit().putInt("color10", (int)cur.getLong(cur.getColumnIndex("color10"))).commit();
			 sharedPrefs.edit().putInt("color11", (int)cur.getLong(cur.getColumnIndex("color11"))).commit();
			 sharedPrefs.edit().putInt("color12", (int)cur.getLong(cur.getColumnIndex("color12"))).commit();
			 sharedPrefs.edit().putInt("color15", (int)cur.getLong(cur.getColumnIndex("color15"))).commit();
			 sharedPrefs.edit().putInt("color16", (int)cur.getLong(cur.getColumnIndex("color16"))).commit();
			 // These three go back as strings, so a stored 2 becomes "2", which matches the
			 // Integer.parseInt reads in the save methods.
			 sharedPrefs.edit().putString("Styles", ""+cur.getLong(cur.getColumnIndex("color17"))).commit();
			 sharedPrefs.edit().putString("listcards", ""+cur.getLong(cur.getColumnIndex("color18"))).commit();
			 sharedPrefs.edit().putString("thumb", ""+cur.getLong(cur.getColumnIndex("color19"))).commit();
			 sharedPrefs.edit().putInt("color20", (int)cur.getLong(cur.getColumnIndex("color20"))).commit();
			 sharedPrefs.edit().putInt("color21", (int)cur.getLong(cur.getColumnIndex("color21"))).commit();
			 sharedPrefs.edit().putInt("color22", (int)cur.getLong(cur.getColumnIndex("color22"))).commit();
			 sharedPrefs.edit().putInt("color24", (int)cur.getLong(cur.getColumnIndex("color24"))).commit();
			 sharedPrefs.edit().putInt("color25", (int)cur.getLong(cur.getColumnIndex("color25"))).commit();
			 // Thumbnail size and font are handed to utls instead of being written to preferences
			 // here.
			 utls.Sethight(context, (int)cur.getLong(cur.getColumnIndex("thumbsize")));
			 utls.SethightFont(context, (int)cur.getLong(cur.getColumnIndex("font")));
			 cur.close();
			 return true;
		}
		cur.close();
		return false;
		
		
	}
	/**
	 * Builds one Themeclass per row, in query order, and serializes them all into the viral folder
	 * of external storage as file plus ".vts". The list is returned even when the file cannot be
	 * opened, so the result reflects the database, not the file.
	 */
	List<Themeclass> SaveThemetoExport(String file) {
		Cursor cur = getAllColormarks();
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		List<Themeclass> themes=new ArrayList<Themeclass>();
		while(cur.moveToNext())
		{
			 Themeclass th=new Themeclass();
			
			 // The theme name comes from the Colormark column. color13 and color14 are not carried
			 // into the export.
			 th.Name=cur.getString(cur.getColumnIndex("Colormark"));
			 th.color1 = (int) cur.getLong(cur.getColumnIndex("color1"));
			 th.color2 = (int) cur.getLong(cur.getColumnIndex("color2"));
			 th.color3 = (int) cur.getLong(cur.getColumnIndex("color3"));
			 th.color4 = (int) cur.getLong(cur.getColumnIndex("color4"));
			 th.color5 = (int) cur.getLong(cur.getColumnIndex("color5"));
			 th.color6 = (int) cur.getLong(cur.getColumnIndex("color6"));
			 th.color7 = (int) cur.getLong(cur.getColumnIndex("color7"));
			 th.color8 = (int) cur.getLong(cur.getColumnIndex("color8"));
			 th.color9 = (int) cur.getLong(cur.getColumnIndex("color9"));
			 th.color10 = (int) cur.getLong(cur.getColumnIndex("color10"));
			 th.color11 = (int) cur.getLong(cur.getColumnIndex("color11"));
			 th.color12 = (int) cur.getLong(cur.getColumnIndex("color12"));
			 th.color15 = (int) cur.getLong(cur.getColumnIndex("color15"));
			 th.color16 = (int) cur.getLong(cur.getColumnIndex("color16"));
			 th.Styles = (int) cur.getLong(cur.getColumnIndex("color17"));
			 th.listcards = (int) cur.getLong(cur.getColumnIndex("color18"));
			 th.thumb = (int) cur.getLong(cur.getColumnIndex("color19"));
			 th.thumbsize = (int) cur.getLong(cur.getColumnIndex("thumbsize"));
			 th.font=(int)cur.getLong(cur.getColumnIndex("font"));
			 th.color20 = (int) cur.getLong(cur.getColumnIndex("color20"));
			 th.color21 = (int) cur.getLong(cur.getColumnIndex("color21"));
			 th.color22 = (int) cur.getLong(cur.getColumnIndex("color22"));
			 th.color24 = (int) cur.getLong(cur.getColumnIndex("color24"));
			 th.color25 = (int) cur.getLong(cur.getColumnIndex("color25"));
			 themes.add(th);	 
		}
		cur.close();
		FileOutputStream fos=null;
		try
		{
			// If the directory cannot be created, the FileOutputStream below throws
			// FileNotFoundException and the method returns without writing.
			File   d=new File(android.os.Environment.getExternalStorageDirectory(), "/viral");
			if(!d.exists())
			{
				d.mkdirs();
			}
			// An export to an existing name replaces the file: LoadThemes reads one stream header.
			fos= new FileOutputStream(new File(android.os.Environment.getExternalStorageDirectory(), "/viral/"+file+".vts"));
			
		} catch (FileNotFoundException e1)
		{
			e1.printStackTrace();
			return themes;
		}

		ObjectOutputStream os = null;
		try
		{
			// The file is open here; the stream header is written to it.
			os = new ObjectOutputStream(fos);
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		try
		{
			for (int i = 0; i < themes.size(); i++)
			{
				// Objects are written back to back with no count or end marker, so LoadThemes
				// relies on the end-of-stream exception to stop reading.
				os.writeObject(themes.get(i));
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		try
		{
			// Closing flushes buffered serialized data to the file before the file stream is
			// closed.
			os.close();
		} catch (IOException e)
		{

			e.printStackTrace();
		}
		return themes;
		
		
	}

	
	/**
	 * Returns a cursor over every column of the rows whose name equals idv; the caller must close
	 * it, as apply does.
	 */
	public Cursor getColormarks(String idv) {
		Cursor cursor=db.query(TABLE_Colormark,null,FIELD_Colormark+" = ?", new String[]{String.valueOf(idv)}, null, null, null);
		return cursor;
	}

	/**
	 * Cursor over every row and column; SaveThemetoExport walks it to the end and then closes it.
	 */
	public Cursor getAllColormarks() {
		Cursor cursor = db.query(TABLE_Colormark, null, null,
				null, null, null, null);
		return cursor;
	}
	/**
	 * Fills an adapter for a single-choice dialog with every theme name, in query order. Names are
	 * read from column 0 because only the Colormark column is requested.
	 */
	public ArrayAdapter<String> getThems() {
		ArrayAdapter<String> d=new ArrayAdapter<String>(context,
				 android.R.layout.select_dialog_singlechoice);
		Cursor cursor=db.query(TABLE_Colormark,new String[]{FIELD_Colormark}, null, null, null, null, null);
		while(cursor.moveToNext())
		{
			d.add(cursor.getString(0));
		}
		return d;
	}
	/**
	 * Supplies the schema: onCreate builds the table the first time the database file is created,
	 * at version 1.
	 */
	private class Helper extends SQLiteOpenHelper{

		public Helper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
			
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// All columns are declared with type long. There is no color23 column, and color13 and
			// color14 exist even though the save paths in this class pass 0 for them.
			db.execSQL("CREATE TABLE "+TABLE_Colormark+" ("+"_id"+" long , "+"Colormark text,"
					+"color1"+" long,"
					+"color2"+" long,"
					+"color3"+" long,"
					+"color4"+" long,"
					+"color5"+" long,"
					+"color6"+" long,"
					+"color7"+" long,"
					+"color8"+" long,"
					+"color9"+" long,"
					+"color10"+" long,"
					+"color11"+" long,"
					+"color12"+" long,"
					+"color13"+" long,"
					+"color14"+" long,"
					+"color15"+" long,"
					+"color16"+" long,"
					+"color17"+" long,"
					+"color18"+" long,"
					+"color19"+" long,"
					+"color20"+" long,"
					+"color21"+" long,"
					+"color22"+" long,"
					+"color24"+" long,"
					+"color25"+" long,"
					+"thumbsize"+" long,"
					+"font"+" long);");
			
			Log.d("Colormark", "DB CREATED");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
		
	}
}
