/*
 * Checks the static helpers of utls against the default SharedPreferences of the Robolectric
 * application. These helpers read back colours, sizes and the resolution, save and apply a theme
 * through ColorMarkDatabase, reset the style, cut text between markers, format durations and
 * time-ago strings, and rewrite request URLs to a configured server. utls.server and utls.Acctoken
 * are static and shared across tests, so noServer clears them after each one.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.ParseException;
import java.util.Date;

import standin.VideoServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class UtlsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	@After
	public void noServer() {
		// Without this reset, a server set by one test would change what Url returns in the next.
		utls.server = null;
		utls.Acctoken = null;
	}

	@Test
	public void settingsWrittenUnderTheScreensKeysAreWhatUtlsReturns() {
		// settings: the "smooth" check box; settingsstyle: the colour pickers by key
		prefs().edit().putBoolean("smooth", false).putInt("color1", 0xFF102030).putInt("color9", 1)
				.putInt("color24", 2).putInt("color25", 3).putInt("color26", 4).commit();

		assertFalse(utls.getsmooth(context));
		// color1 is read back exactly as written.
		assertEquals(0xFF102030, utls.getActionBarColor(context));
		// the seek bar takes progress, background, secondary, thumb in that order
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, utls.getColorProgress(context));
	}

	@Test
	public void theResolutionAskedForNamesTheFileTypeTheMenusMatch() {
		prefs().edit().putString("resolution", "240").commit();
		// "240" gives the 3gp type and "720" gives mp4. The array holds the type string and the
		// height as an Integer.
		assertArrayEquals(new Object[] { "3gp", 240 }, utls.getResluotion(context));
		prefs().edit().putString("resolution", "720").commit();
		assertArrayEquals(new Object[] { "mp4", 720 }, utls.getResluotion(context));
	}

	@Test
	public void anAppliedThemeBringsBackItsColoursThumbnailHeightAndFont() {
		prefs().edit().putInt("color1", 0xFF112233).commit();
		// The int and float forms of Sethight store separate settings, and both are read back
		// after apply.
		utls.Sethight(context, 300);
		utls.SethightFont(context, 17);
		// the thumbnail ratio of the style screen's dialog is a setting of its own
		utls.Sethight(context, 0.75f);
		new ColorMarkDatabase(context).SaveTheme("mine");

		// All four values are overwritten before apply, so the assertions below can only pass if
		// apply restores the saved theme.
		prefs().edit().putInt("color1", 0xFF000000).commit();
		utls.Sethight(context, 100);
		utls.SethightFont(context, 10);
		new ColorMarkDatabase(context).apply("mine");

		assertEquals(0xFF112233, utls.getActionBarColor(context));
		assertEquals(300, utls.gethightInt(context));
		assertEquals(17, utls.getFontInt(context));
		assertEquals(0.75f, utls.gethightfloat(context), 0);
	}

	@Test
	public void resetPutsTheStyleBackToItsDefaults() {
		// The default colour is read before anything is written and serves as the baseline. Adding
		// 1 makes sure the stored value differs from it.
		int byDefault = utls.getActionBarColor(context);
		prefs().edit().putInt("color1", byDefault + 1).commit();
		utls.SethightFont(context, 30);
		utls.reste(context);
		assertEquals(byDefault, utls.getActionBarColor(context));
		// reste also puts the font size back to 14.
		assertEquals(14, utls.getFontInt(context));
	}

	@Test
	public void getBwtTexTakesTheTextBetweenTwoMarkers() {
		assertEquals("abc", utls.GetBwtTex("https://www.youtube.com/watch?v=abc&t=1", "v=", "&"));
		// no end marker: to the end of the text
		assertEquals("abc", utls.GetBwtTex("https://www.youtube.com/watch?v=abc", "v=", "&"));
		// no start marker: nothing
		assertEquals("", utls.GetBwtTex("https://youtu.be/abc", "v=", "&"));
		// an empty start marker reads from the beginning (durations "1H2M3S")
		assertEquals("1", utls.GetBwtTex("1H2M3S", "", "H"));
		assertEquals("2", utls.GetBwtTex("1H2M3S", "H", "M"));
	}

	@Test
	public void durationsAreMinutesAndSecondsUntilAnHour() {
		// 65 seconds is 1 minute 5 seconds, giving "01:05". 3599 is the largest value without an
		// hour field. 3725 is 1 hour, 2 minutes and 5 seconds, giving "01:02:05".
		assertEquals("01:05", utls.getTimeFormat(65));
		assertEquals("59:59", utls.getTimeFormat(3599));
		assertEquals("01:02:05", utls.getTimeFormat(3725));
	}

	@Test
	public void publishedDatesAreToldAsTimeAgo() throws ParseException {
		Date now = new Date(1367410200000L); // 2013-05-01T12:10:00Z
		assertEquals("10 minutes ago", utls.getTimeDiff("2013-05-01T12:00:00.000Z", now));
		// A timestamp without milliseconds also parses, and exactly one hour is written in the
		// singular.
		assertEquals("1 hour ago", utls.getTimeDiff("2013-05-01T11:10:00Z", now));
		assertEquals("3 days ago", utls.getTimeDiff("2013-04-28T12:10:00Z", now));
		// A span of a little over two years is counted as "2 years ago".
		assertEquals("2 years ago", utls.getTimeDiff("2011-04-30T12:10:00Z", now));
		// The form that takes two Date values returns "0 seconds ago", in the plural, for equal
		// times.
		assertEquals("0 seconds ago", utls.getTimeDiff(now, now));
	}

	@Test(expected = ParseException.class)
	public void anUnreadableDateIsAParseError() throws ParseException {
		utls.getTimeDiff("yesterday", new Date());
	}

	@Test
	public void requestsGoToTheServerThatStandsForTheService() {
		String feed = "https://gdata.youtube.com/feeds/api/videos/abc/comments?v=2.1";
		// With no server set, Url returns the feed address unchanged.
		assertEquals(feed, utls.Url(feed));

		utls.setServer(context, "http://127.0.0.1:8123");
		// After setServer, the scheme, host and port are replaced while the path and query are
		// kept, and the address is also saved under "server".
		assertEquals("http://127.0.0.1:8123/feeds/api/videos/abc/comments?v=2.1", utls.Url(feed));
		assertEquals("http://127.0.0.1:8123", prefs().getString("server", null));
	}

	@Test
	public void anAccountActionWithoutSignInIsAnsweredWithTheStatusThatAsksForIt() {
		// Requests go to the address that VideoServiceStandIn.start() returns.
		utls.setServer(context, VideoServiceStandIn.start());
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// signed out: Quickopration reads the Integer 401 and starts the sign-in
		utls.Acctoken = "";
		// With an empty Acctoken, the call returns 401 instead of performing the action.
		assertEquals(401, utls.AddVideotofavorites(activity, "", "", "any"));
	}
}
