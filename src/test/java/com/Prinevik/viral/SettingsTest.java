/*
 * Robolectric tests that open the settings, style and about screens from the main activity's
 * drawer and check what each screen changes. For every kept preference, the test changes it as a
 * person would: a tap, a list pick or typed dialog text. It then checks that the matching utls
 * getter returns something different. Other tests check that clearing history empties the
 * databases and recent searches, that themes can be saved, applied, exported, reset, cleared and
 * imported, and that the about rows start intents. Before each test, start() points utls at a
 * server and builds MainActivity, which drawer() then clicks through.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import standin.VideoServiceStandIn;

/**
 * Settings, style and about, opened from the drawer: each setting changes what the code reads
 * through utls; clear history; the style screen's themes; the about links.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Shared Context for the utls getters, the databases and the content resolver in every test.
	 */
	private Application app = RuntimeEnvironment.getApplication();
	private MainActivity main;

	@Before
	public void start() throws Exception {
		// The server is set before MainActivity is built, so the activity's setup already sees it.
		utls.setServer(app, VideoServiceStandIn.start());
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// The drawer row with that action, clicked, and the screen it starts
	@SuppressWarnings("unchecked")
	private <T extends Activity> T drawer(int action, Class<T> screen) {
		// Scans every row and clicks each one whose id matches, so two rows with the same id would
		// start two screens; getNextStartedActivity only checks the first.
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		for (int i = 0; i < drawer.getCount(); i++)
			if (((MenuItemModel) drawer.getItemAtPosition(i)).id == action)
				drawer.performItemClick(null, i, i);
		// If no row matched, nothing was started and the next line fails on a null intent.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// The screen is built from the intent the main activity sent, so it gets that intent's
		// extras.
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	// A tap on the preference's row
	private static void tap(PreferenceActivity screen, Preference p) {
		ListView list = screen.getListView();
		for (int i = 0; i < list.getCount(); i++)
			if (list.getItemAtPosition(i) == p)
				list.performItemClick(null, i, i);
		// Idling the main looper lets the dialog or work posted by the click show before callers
		// read ShadowDialog.getLatestDialog().
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Depth-first search for the first EditText under the view, or null if there is none. A
	 * matching child is searched twice: once to test it, once to return it.
	 */
	private static EditText field(View view) {
		if (view instanceof EditText)
			return (EditText) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (field(((ViewGroup) view).getChildAt(i)) != null)
					return field(((ViewGroup) view).getChildAt(i));
		return null;
	}

	// The latest dialog's field typed in and its positive button pressed
	private static void type(String text) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Assumes the latest dialog is an AlertDialog holding an EditText; otherwise the cast or
		// the null field throws.
		field(dialog.getWindow().getDecorView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void yes() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// What utls reads for the setting, as text
	private static String read(Context context, String getter) throws Exception {
		// A getter is a bare method name or a name with an index. For "getColorProgress[2]", '['
		// sits at 16, getColorProgress(Context) is invoked, and the text between '[' and the final
		// ']' gives element 2 of the int[] it returns.
		int part = getter.indexOf('[');
		Object value = utls.class.getMethod(part < 0 ? getter : getter.substring(0, part), Context.class).invoke(null, context);
		if (part >= 0)
			return "" + ((int[]) value)[Integer.parseInt(getter.substring(part + 1, getter.length() - 1))];
		// Object arrays are turned into their contents so that two reads of equal values compare
		// equal as text.
		return value instanceof Object[] ? Arrays.toString((Object[]) value) : "" + value;
	}

	/**
	 * Flattens nested groups in screen order, keeping only persistent preferences, so rows that
	 * store nothing get no getter check.
	 */
	private static void collect(PreferenceGroup group, List<Preference> all) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference p = group.getPreference(i);
			if (p instanceof PreferenceGroup)
				collect((PreferenceGroup) p, all);
			else if (p.isPersistent())
				all.add(p);
		}
	}

	/**
	 * Every setting kept on the screen, changed as a person does it, changes what its utls getter
	 * reads (the table names the getter of each key).
	 */
	private static void everySettingIsRead(PreferenceActivity screen, String... table) throws Exception {
		// The table is read as key, getter pairs; a table of odd length throws on its last key.
		HashMap<String, String> getters = new HashMap<String, String>();
		for (int i = 0; i < table.length; i += 2)
			getters.put(table[i], table[i + 1]);
		List<Preference> all = new ArrayList<Preference>();
		collect(screen.getPreferenceScreen(), all);
		// from the last, so a setting is changed before the one it depends on
		for (int i = all.size() - 1; i >= 0; i--) {
			Preference p = all.get(i);
			// Removing the entry means leftover keys show getters with no preference on the
			// screen, and a key seen twice fails its second lookup.
			String getter = getters.remove(p.getKey());
			assertTrue(p.getKey() + " has a getter", getter != null);
			String before = read(screen, getter);
			tap(screen, p);
			if (p instanceof ListPreference) {
				ListPreference list = (ListPreference) p;
				// Picks the next value, wrapping around. With three values and the current one at
				// index 2, (2+1)%3 = 0. If the value is not in the list, findIndexOfValue gives -1
				// and index 0 is picked.
				int next = (list.findIndexOfValue(list.getValue()) + 1) % list.getEntryValues().length;
				((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, next, next);
				shadowOf(Looper.getMainLooper()).idle();
			} else if (p instanceof EditTextPreference) {
				type("/sdcard/Films");
			} else if (p instanceof ColorPickerPreference) {
				// Alternates between two colours so the typed colour always differs from the one
				// read before.
				type(before.equals("" + 0xFF123456) ? "#FF654321" : "#FF123456");
			} else {
				// A checkbox is already toggled by the tap itself; any other kind of preference
				// fails here.
				assertTrue(p.getKey(), p instanceof CheckBoxPreference);
			}
			// Only a change is required, not a particular value.
			assertFalse(p.getKey() + " read as " + before, before.equals(read(screen, getter)));
		}
		// An empty HashMap prints as "{}", so any key left in the table fails here with its name.
		assertEquals("settings not on the screen", "{}", getters.toString());
	}

	@Test
	public void eachSettingChangesWhatTheCodeReads() throws Exception {
		everySettingIsRead(drawer(MainActivity.SETTINGS, UserSettingActivity.class),
				"resolution", "getResluotion", "smooth", "getsmooth", "smoothclean", "getsmoothclean", "hardware", "getHardware",
				"newplayer", "getnewplayer", "bookmark", "getBook", "aspect", "getAspect", "aspectpop", "getAspectpop",
				"home", "gethome", "back", "getback", "presspop", "getPresspop", "orientation", "getOriatation", "land", "getLand",
				"gesture", "getGesture", "shake", "getShake", "linkpopup", "getLinkOption", "popbutton", "getbut",
				"limits", "getLimits", "savepos", "getSavepos", "weblogin", "getlogin", "savedir", "getSaveDir",
				"hideoffline", "CheckFirst");
		// The typed directory must reach the getter unchanged, not just differ from before.
		assertEquals("/sdcard/Films", utls.getSaveDir(app));

		UserSettingActivityStyle style = drawer(MainActivity.STYLE, UserSettingActivityStyle.class);
		everySettingIsRead(style,
				"Styles", "getStyle", "listcards", "getCrads", "animation", "getAnimation", "color1", "getActionBarColor",
				"color15", "getbackgroundColor", "color4", "getColorSpinnar", "thumbnailcolor", "getthumbnailColor",
				"color2", "getSliderColor", "color6", "getSlidertexColor", "color7", "getSliderimageColor",
				"color5", "getDividerColor", "color8", "getHeaderDividerColor", "color3", "getTabColor",
				"color10", "getColorTabBackground", "color11", "getColorTabDivider", "color12", "getColorTabText",
				"color30", "getColortooper", "color31", "getColortooperitem", "color32", "getColorshadow",
				"color33", "getColorselector", "color9", "getColorProgress[0]", "color24", "getColorProgress[1]",
				"color25", "getColorProgress[2]", "color26", "getColorProgress[3]", "color20", "getColorBackgroundInfo",
				"color21", "getColorFontInfo", "color22", "getColortitlecomment", "color23", "getColorBodycomment");
		// Height and font size take typed numbers and are checked for their exact parsed values.
		tap(style, style.findPreference("hight"));
		type("0.75");
		assertEquals(0.75f, utls.gethightfloat(app), 0);
		tap(style, style.findPreference("size"));
		type("17");
		assertEquals(17, utls.getFontInt(app));
		// text that is no number for the field leaves the setting as it was
		tap(style, style.findPreference("hight"));
		type("");
		assertEquals(0.75f, utls.gethightfloat(app), 0);
		tap(style, style.findPreference("size"));
		type("17.5");
		assertEquals(17, utls.getFontInt(app));
	}

	private int rows(String database, String table) {
		// Opens the database file directly, with flags 0 (read-write), and counts the rows of the
		// table.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(database).getPath(), null, 0);
		int n = (int) DatabaseUtils.queryNumEntries(db, table);
		db.close();
		return n;
	}

	private int recentSearches() {
		// Counts the recent queries the provider returns for its suggestions path.
		Cursor c = app.getContentResolver().query(Uri.parse("content://" + DictionaryProvider.AUTHORITY + "/suggestions"), null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void clearHistoryWipesHistorySuggestionsBookmarksAndRecentSearches() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Styles", "2").commit();
		new HistroyDatabase(app).insertHistory("rt-willow01", "Willow Song", "River Tones", "", "", "1", "1", "0", "3:34", "RiverTonesMusic");
		new SuggestionsDatabase(app).insertSuggestion("willow");
		new BookMarkDatabase(app).insertBookmark("rt-willow01", 5000);
		new SearchRecentSuggestions(app, DictionaryProvider.AUTHORITY, 1).saveRecentQuery("willow", null);
		// The recent query may be saved off the test thread, so this polls for up to 100 × 20 ms
		// until the row is there.
		for (int i = 0; i < 100 && recentSearches() == 0; i++)
			Thread.sleep(20);
		assertEquals(1, recentSearches());

		UserSettingActivity settings = drawer(MainActivity.SETTINGS, UserSettingActivity.class);
		tap(settings, settings.findPreference("ClearH"));
		yes();
		// Clearing finishes asynchronously and ends with a toast, so the loop idles the main
		// looper and waits for up to 200 × 20 ms for it.
		for (int i = 0; i < 200 && !"History Deleted".equals(ShadowToast.getTextOfLatestToast()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals("History Deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(HistroyDatabase.DB_Histroy, HistroyDatabase.TABLE_Histroy));
		assertEquals(0, rows(SuggestionsDatabase.DB_SUGGESTION, SuggestionsDatabase.TABLE_SUGGESTION));
		// After clearing, the bookmark lookup for the saved id returns 0.
		assertEquals(0, new BookMarkDatabase(app).getBookmarks("rt-willow01"));
		assertEquals(0, recentSearches());
	}

	@Test
	public void theStyleScreenSavesAppliesExportsResetsAndClearsThemes() throws Exception {
		// External storage is mounted so the export has somewhere to write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UserSettingActivityStyle style = drawer(MainActivity.STYLE, UserSettingActivityStyle.class);
		// Saves colour 0xFF224466 as theme Dusk, then sets black, so that applying Dusk visibly
		// restores 0xFF224466.
		tap(style, style.findPreference("color6"));
		type("#FF224466");
		tap(style, style.findPreference("savetheme"));
		type("Dusk");
		tap(style, style.findPreference("color6"));
		type("#FF000000");

		tap(style, style.findPreference("apply"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		assertEquals(0xFF224466, utls.getSlidertexColor(app));
		// the drawer's rows take it
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		TextView row = (TextView) drawer.getChildAt(3).findViewById(R.id.menurow_title);
		assertEquals(0xFF224466, row.getCurrentTextColor());

		tap(style, style.findPreference("export"));
		type("mine");
		// The export lands under external storage at viral/<name>.vts.
		File export = new File(Environment.getExternalStorageDirectory(), "viral/mine.vts");
		assertTrue(export.length() > 0);

		// Reset returns the colour to the resource default.
		tap(style, style.findPreference("reste"));
		assertEquals(app.getResources().getColor(R.color.navdrtext), utls.getSlidertexColor(app));
		// a second theme, exported again under the same name
		tap(style, style.findPreference("savetheme"));
		type("Dawn");
		tap(style, style.findPreference("export"));
		type("mine");
		tap(style, style.findPreference("cleartheme"));
		assertEquals(0, new ColorMarkDatabase(app).getThems().getCount());
		// the file opened from a file manager brings both back
		Robolectric.buildActivity(Themes.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(export))).setup();
		assertEquals(2, new ColorMarkDatabase(app).getThems().getCount());
	}

	@Test
	public void aboutOpensItsLinks() throws Exception {
		// Each about row is tapped and the intent it starts is checked: a link's data, the shared
		// text inside a chooser, and the mail address inside a chooser.
		UserSettingActivityAbout about = drawer(MainActivity.ABOUT, UserSettingActivityAbout.class);
		tap(about, about.findPreference("Face"));
		assertEquals("https://www.facebook.com/ExamplePage", shadowOf(about).getNextStartedActivity().getDataString());
		tap(about, about.findPreference("Write"));
		assertEquals("market://details?id=com.Prinevik.YTplayerP", shadowOf(about).getNextStartedActivity().getDataString());
		tap(about, about.findPreference("shre"));
		Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.Prinevik.YTplayerP"));
		tap(about, about.findPreference("contact"));
		Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}
}
