/*
 * Each test builds a LoaderFaveroit from a feed URL and a type string and calls loadInBackground
 * directly, on the test thread or on a thread of its own. The rows come back as HashMaps keyed by
 * names such as IdVedio, title and next, which the tests read. setUp points the app at the local
 * service from VideoServiceStandIn.start(), and the error listener only records that OnError ran.
 * utls.Acctoken is static and the favourites test sets it, so tearDown clears it.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.meltanix.youtubesignin.domain.Tokens;
import com.meltanix.youtubesignin.oauth.tokens.GetTokensTask;
import com.meltanix.youtubesignin.oauth.tokens.TokenRetrievedListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.VideoServiceStandIn;

/**
 * LoaderFaveroit over the stand-in service: the rows the adapters read, paging, and failures.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderFaveroitTest {

	private FragmentActivity activity;
	private boolean failed;
	/**
	 * OnError only flips the flag, so a test can tell whether the loader reported a failure and
	 * when.
	 */
	private LoaderFaveroit.LoaderError error = new LoaderFaveroit.LoaderError() {
		public void OnError() {
			failed = true;
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		utls.setServer(activity, VideoServiceStandIn.start());
	}

	@After
	public void tearDown() {
		// The token is static and would otherwise carry into later tests.
		utls.Acctoken = null;
	}

	private List<HashMap<String, String>> load(String url, String type) {
		// Called synchronously, with no LoaderManager, so the returned list is the result itself.
		return new LoaderFaveroit(activity, url, type, error).loadInBackground();
	}

	private static List<String> ids(List<HashMap<String, String>> rows) {
		List<String> ids = new ArrayList<String>();
		for (HashMap<String, String> row : rows)
			ids.add(row.get("IdVedio"));
		return ids;
	}

	@Test
	public void aSearchFeedBecomesTheRowsTheVideoAdaptersShow() {
		List<HashMap<String, String>> rows = load("http://gdata.youtube.com/feeds/api/videos?q=willow&format=6&safeSearch=none&start-index=1&max-results=25&v=2.1", "Search");
		assertEquals(2, rows.size());
		HashMap<String, String> row = rows.get(0);
		assertEquals("rt-willow01", row.get("IdVedio"));
		assertEquals("Willow Song (live by the river)", row.get("title"));
		assertEquals("River Tones", row.get("author"));
		assertEquals("RiverTonesMusic", row.get("userId"));
		assertEquals("UCRiverTonesMusic", row.get("channelId"));
		assertEquals("03:34", row.get("duration"));
		assertEquals("120551", row.get("viewCount"));
		assertEquals("2210", row.get("numLikes"));
		assertEquals("31", row.get("numDislikes"));
		assertEquals("out", row.get("types"));
		// The published text is relative to now, so only its ending is checked.
		assertTrue(row.get("published").endsWith("ago"));
		assertTrue(row.get("img").contains("rt-willow01"));
		assertEquals("The first session of spring, two guitars and a cello.", row.get("description"));
	}

	@Test
	public void startIndexPagesThroughAFeedUntilAnEmptyPage() {
		String feed = "https://gdata.youtube.com/feeds/api/users/RiverTonesMusic/uploads?";
		// With max-results=2, start 1 gives rows 1 and 2, start 3 gives row 3 only, and start 4
		// gives an empty list.
		List<HashMap<String, String>> first = load(feed + "start-index=1&max-results=2&v=2.1", "uploadsUser");
		List<HashMap<String, String>> second = load(feed + "start-index=3&max-results=2&v=2.1", "uploadsUser");
		List<HashMap<String, String>> after = load(feed + "start-index=4&max-results=2&v=2.1", "uploadsUser");
		assertEquals(2, first.size());
		assertEquals(1, second.size());
		assertEquals(0, after.size());
		List<String> all = ids(first);
		all.addAll(ids(second));
		assertTrue(all.contains("rt-willow01") && all.contains("rt-ferry02") && all.contains("rt-cello08"));
		// An empty page is an ordinary answer, not a failure.
		assertFalse(failed);
	}

	@Test
	public void aV3ListCarriesTheNextPageTokenUntilTheLastPage() {
		String chart = "https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode=US&maxResults=5&key=YOUR_API_KEY";
		List<HashMap<String, String>> first = load(chart, "mostpop");
		// For v3 lists, paging uses the token in the first row's "next" value, not a start index.
		assertEquals(5, first.size());
		assertEquals("on-moons05", first.get(0).get("IdVedio"));
		// Over an hour the duration is written as hh:mm:ss.
		assertEquals("01:02:05", first.get(0).get("duration"));
		assertEquals("Orbit Notes", first.get(0).get("author"));
		String next = first.get(0).get("next");
		assertNotNull(next);
		// Puts the token before maxResults; 5 plus 3 rows make the whole chart.
		List<HashMap<String, String>> last = load(chart.replace("&maxResults", "&pageToken=" + next + "&maxResults"), "mostpop");
		assertEquals(3, last.size());
		// The last page's rows carry no "next", which ends paging.
		assertNull(last.get(0).get("next"));
		// removeAll returning false means no id is on both pages.
		assertFalse(ids(last).removeAll(ids(first)));
	}

	@Test
	public void commentsAndPlaylistsGetTheirOwnKeys() {
		List<HashMap<String, String>> comments = load("https://gdata.youtube.com/feeds/api/videos/rt-willow01/comments?orderby=published&start-index=1&max-results=25&v=2.1", "Comment");
		assertEquals(3, comments.size());
		assertEquals("Thank you! The cello gets its own video soon.", comments.get(0).get("content"));
		assertEquals("River Tones", comments.get(0).get("author"));
		assertEquals("1", comments.get(1).get("replyCount"));
		// Holds the address of that comment's replies.
		assertTrue(comments.get(1).get("UrlCommentReply").contains("/videos/rt-willow01/comments/cWillow2"));

		List<HashMap<String, String>> playlists = load("http://gdata.youtube.com/feeds/api/playlists/snippets?q=river&start-index=1&max-results=15&v=2.1", "SearchPlayList");
		assertEquals(1, playlists.size());
		assertEquals("PLriverSessions", playlists.get(0).get("playlistId"));
		assertEquals("River Sessions", playlists.get(0).get("title"));
		assertEquals("3", playlists.get(0).get("videoCount"));
		// the playlist players start at the playlist's first video
		assertEquals("rt-willow01", playlists.get(0).get("IdVedio"));
	}

	@Test
	public void aFailedFetchDeliversNothingAndCallsOnErrorOnTheMainThread() throws Exception {
		final List<Object> delivered = new ArrayList<Object>();
		// Run off the main thread, the loader returns null and posts OnError to the main looper
		// instead of calling it.
		Thread loader = new Thread() {
			public void run() {
				delivered.add(load("https://gdata.youtube.com/feeds/api/videos/no-such-video?v=2", "GetVedioInfo"));
			}
		};
		loader.start();
		loader.join();
		assertNull(delivered.get(0));
		// OnError has not run yet; it waits in the main queue until idleMainLooper runs it.
		assertFalse(failed);
		ShadowLooper.idleMainLooper();
		assertTrue(failed);
	}

	@Test
	public void theSignedInUsersFavouritesAreReadAndChangedWithTheirToken() throws Exception {
		String favourites = "https://gdata.youtube.com/feeds/api/users/default/favorites?start-index=1&max-results=25&v=2.1";
		// Without a token the favourites feed gives null rather than rows.
		assertNull(load(favourites, "Favorites"));

		final Tokens[] got = new Tokens[1];
		// run() works on this thread, so got[0] is set when it returns; if the listener is never
		// called, the next line throws.
		new GetTokensTask("4/trail-runner-sign-in", new TokenRetrievedListener() {
			public void onTokensRetrieved(Tokens tokens) {
				got[0] = tokens;
			}
		}).run();
		utls.Acctoken = got[0].getAccessToken();
		List<HashMap<String, String>> rows = load(favourites, "Favorites");
		assertEquals(2, rows.size());
		assertEquals("kl-sugar04", rows.get(0).get("IdVedio"));

		// 200 for the delete and 201 for the add are the HTTP codes the helpers return.
		assertEquals(200, utls.DeleteVedioFavorite(activity, "", "", rows.get(0).get("favoriteID")));
		assertEquals(201, utls.AddVideotofavorites(activity, "", "", "tr-ridge07"));
		// The added video comes first, and kl-sugar04 is gone.
		assertEquals("[tr-ridge07, on-moons05]", ids(load(favourites, "Favorites")).toString());
	}
}
