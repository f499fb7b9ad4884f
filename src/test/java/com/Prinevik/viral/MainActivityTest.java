/*
 * Runs MainActivity against the local service through MainScreen, with ShadowMediaPlayer answering
 * for every media source. setUp waits until the first pager page's grid holds eight titled rows.
 * The tests check the titles, a row's texts and the request log, then feed onNewIntent the intent
 * the pop-up's expand sends. tearDown clears the static utls.server and Setting fields so that no
 * later test sees this test's server or player.
 */
package com.Prinevik.viral;

import static com.Prinevik.viral.MainScreen.page;
import static com.Prinevik.viral.MainScreen.texts;
import static com.Prinevik.viral.MainScreen.titles;
import static com.Prinevik.viral.MainScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.YoutubeItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The start: MainActivity shows the first feed from the service, and the popup's expand brings
 * the playing video back to its player panel. ShadowMediaPlayer stands for the decoder.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;
	private GridView grid;

	@Before
	public void setUp() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// Every source reports 214000 ms and a preparation delay of 0, so prepare()
				// finishes at once.
				return new ShadowMediaPlayer.MediaInfo(214000, 0);
			}
		});
		main = MainScreen.start();
		final ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
		until("the first feed", new Callable<Boolean>() {
			public Boolean call() {
				// Looked up again each round, since the page's view can be replaced before the
				// feed arrives.
				grid = (GridView) page(pager).getView().findViewById(R.id.gridView);
				// titles() skips header and loading rows, so 8 counts only the feed's videos.
				return grid.getAdapter() != null && titles(grid.getAdapter()).size() == 8;
			}
		});
	}

	@After
	public void tearDown() {
		utls.server = null;
		Setting.mMediaPlayer = null;
		Setting.mUri = null;
	}

	/** the MediaPlayer of the panel's player once it plays the video */
	private MediaPlayer playing(final String id) throws Exception {
		final MediaPlayer[] m = new MediaPlayer[1];
		until(id + " playing", new Callable<Boolean>() {
			public Boolean call() {
				VideoViewEx13 view = (VideoViewEx13) main.findViewById(R.id.youtube_view);
				// The panel's view may not exist yet, so a null view means keep waiting.
				m[0] = view == null ? null : view.getPlayer().getMediaplayer();
				// The "&" after the id keeps one id from matching another that starts with it.
				return m[0] != null && m[0].isPlaying() && shadowOf(m[0]).getSourceUri().toString().contains("videoplayback?id=" + id + "&");
			}
		});
		return m[0];
	}

	@Test
	public void theStartShowsTheMostPopularFeedOfTheService() {
		assertEquals(Arrays.asList("Moons of the Outer Planets", "Sugar Glass at Home", "Willow Song (live by the river)", "Bread in a Cold Oven",
				"How a Probe Slows Down", "The Last Ferry", "Cello by the River, Slow Version", "Ridge Run at Dawn"), titles(grid.getAdapter()));
		List<String> row = texts(grid.getAdapter().getView(0, null, grid));
		// The view count is shown with digit grouping and a Views suffix.
		assertTrue(row.toString(), row.containsAll(Arrays.asList("Moons of the Outer Planets", "Orbit Notes", "01:02:05", "602,117 Views")));
		// Exactly one request shows the start fetched the feed only once.
		assertEquals(1, MainScreen.sent("/feeds/api/standardfeeds/US/most_popular?time=today&start-index=1&max-results=25&v=2.1").size());
	}

	/**
	 * What PlayerPopUp hands over when its expand is touched: its playing MediaPlayer (through
	 * Setting) and an Intent to MainActivity with the video's streams.
	 */
	private Intent popupExpand(String id) throws Exception {
		YoutubeItem urlv = new YoutubeItem();
		// Built on utls.server, so the stream is fetched through the relay like the app's own
		// requests.
		urlv.DownloadUrl = utls.server + "/videoplayback?id=" + id + "&itag=18&sig=popup";
		urlv.getQuality();
		urlv.Publish_Video = id;
		MediaPlayer popup = new MediaPlayer();
		popup.setDataSource(main, Uri.parse(urlv.DownloadUrl));
		popup.prepare();
		popup.start();
		// A position of 30000 or more later shows the panel kept this player instead of starting
		// again.
		popup.seekTo(30000);
		// The static Setting fields are how the pop-up's player reaches MainActivity.
		Setting.mMediaPlayer = popup;
		Setting.mUri = Uri.parse(urlv.DownloadUrl);
		HashMap<String, String> array = new HashMap<String, String>();
		array.put("IdVedio", id);
		Intent intent = new Intent(main, MainActivity.class);
		// The flags match the pop-up's intent; the test calls onNewIntent itself rather than
		// starting the activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("ID", id);
		intent.putExtra("title", "");
		intent.putExtra("IDU", "");
		intent.putExtra("urlv", urlv);
		intent.putExtra("urls", (Serializable) new ArrayList<YoutubeItem>(Arrays.asList(urlv)));
		intent.putExtra("array", array);
		intent.putExtra("Type", "Popup");
		intent.putExtra("duration", 30000L);
		return intent;
	}

	@Test
	public void thePopupsExpandBringsItsPlayingVideoToThePanel() throws Exception {
		// the first time the panel gets a player for it
		main.onNewIntent(popupExpand("kl-bread03"));
		MediaPlayer m = playing("kl-bread03");
		// The panel plays through the very MediaPlayer the pop-up handed over.
		assertSame(Setting.mMediaPlayer, m);
		assertTrue(m.getCurrentPosition() >= 30000);

		// then the panel's player takes over the next one
		main.onNewIntent(popupExpand("rt-ferry02"));
		// With a player already in the panel, that player takes over the second video.
		m = playing("rt-ferry02");
		assertSame(Setting.mMediaPlayer, m);
		assertTrue(m.getCurrentPosition() >= 30000);
	}

}
