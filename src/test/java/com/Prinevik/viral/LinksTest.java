/*
 * Each test resolves an intent through the package manager to the activity declared for it, starts
 * that activity, then reads what it started from the shadow application. opened() reduces that to
 * the class name plus the video id, or, for the pop-up service, its EXTRA_BB and EXTRA_PLAYLIST
 * extras. The cases cover shared text, viewed URLs, encoded redirect links, the linkpopup setting,
 * local file and content URIs, and importing a theme file.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Open links: a shared or opened video link or local video goes, through the activity the system
 * picks for it, to the full player or the pop-up player; a theme file is imported.
 */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

	private Application app = RuntimeEnvironment.getApplication();

	// The activity the system picks for the link, started with it
	@SuppressWarnings("unchecked")
	private Activity open(Intent link) throws Exception {
		// If no activity matches the intent, resolveActivity gives null and the test fails here.
		String name = app.getPackageManager().resolveActivity(link, 0).activityInfo.name;
		// setup() takes the activity through create, start and resume, where it handles the link.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(name), link).setup().get();
	}

	// "player ID" or "popup mode video" for what the link opened
	private String opened(Intent link) throws Exception {
		open(link);
		Intent player = shadowOf(app).getNextStartedActivity();
		// A started service wins over a started activity; both queues are read so the next call
		// starts empty.
		Intent popup = shadowOf(app).getNextStartedService();
		if (popup != null)
			return popup.getComponent().getClassName().replace("com.Prinevik.viral.", "") + " " + popup.getStringExtra("EXTRA_BB") + " " + popup.getStringExtra("EXTRA_PLAYLIST");
		return player.getComponent().getClassName().replace("com.Prinevik.viral.", "") + " " + player.getStringExtra("ID");
	}

	private static Intent send(String text) {
		return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
	}

	private static Intent view(String uri) {
		// The browsable category is what a browser adds, so the intent matches filters that ask
		// for it.
		return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
	}

	@Test
	public void aSharedOrOpenedVideoLinkOpensThePlayerWithThatVideo() throws Exception {
		// The id must come out of text around the link, a youtu.be path, and a redirect whose u
		// parameter is percent-encoded.
		assertEquals("PlayerManegarV rt-willow01", opened(send("Listen: https://www.youtube.com/watch?v=rt-willow01&feature=share")));
		assertEquals("PlayerManegarV kl-bread03", opened(send("http://youtu.be/kl-bread03?t=12")));
		assertEquals("PlayerManegarV on-moons05", opened(send("https://www.facebook.com/l.php?u=https%3A%2F%2Fwww.youtube.com%2Fwatch%3Fv%3Don-moons05&h=AT1")));
		assertEquals("PlayerManegarV rt-ferry02", opened(view("https://m.youtube.com/watch?v=rt-ferry02&list=PLriverSessions")));
		assertEquals("PlayerManegarV kl-sugar04", opened(view("http://youtu.be/kl-sugar04")));
		assertEquals("PlayerManegarV on-probe06", opened(view("https://m.facebook.com/l.php?u=http%3A%2F%2Fyoutu.be%2Fon-probe06&h=AT2")));
	}

	@Test
	public void withTheLinkSettingALinkOpensInThePopup() throws Exception {
		// commit() writes at once, so the setting is in place before the activity reads it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("linkpopup", true).commit();
		assertEquals("PlayerPopupService live rt-willow01", opened(send("https://www.youtube.com/watch?v=rt-willow01")));
		assertEquals("PlayerPopupService live on-probe06", opened(view("https://www.youtube.com/embed/on-probe06")));
	}

	@Test
	public void aLocalVideoOpensInThePopup() throws Exception {
		// A file URI passes its path as "urlex"; a content URI passes the whole address as
		// "liveex".
		assertEquals("PlayerPopupService urlex /sdcard/Movies/clip.mp4",
				opened(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sdcard/Movies/clip.mp4"), "video/mp4")));
		// one the code finds no path of, by its address
		assertEquals("PlayerPopupService liveex content://media/external/video/media/7",
				opened(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/video/media/7"), "video/mp4")));
	}

	@Test
	public void aThemeFileOpensThemesWhichImportsIt() throws Exception {
		// Marks external storage as mounted so the export can write there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("color1", 0xFF112233).commit();
		ColorMarkDatabase themes = new ColorMarkDatabase(app);
		themes.SaveTheme("Dusk");
		themes.SaveThemetoExport("dusk");
		// Empties the database, so only the import can bring "Dusk" back.
		themes.Clear();

		File file = new File(Environment.getExternalStorageDirectory(), "viral/dusk.vts");
		Activity opened = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
		assertTrue(opened instanceof Themes);
		// Themes finishes itself once the import is done.
		assertTrue(opened.isFinishing());
		assertEquals(1, themes.getThems().getCount());
		assertEquals("Dusk", themes.getThems().getItem(0));
		// Removing color1 first means only applying the imported theme can restore 0xFF112233.
		PreferenceManager.getDefaultSharedPreferences(app).edit().remove("color1").commit();
		themes.apply("Dusk");
		assertEquals(0xFF112233, utls.getActionBarColor(app));
	}
}
