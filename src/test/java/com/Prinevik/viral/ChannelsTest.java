/*
 * Checks channels: found by search and opened in ChannelInfo, opened from the drawer's
 * subscriptions, and subscribed to and left from ChannelInfo and from the player's info tab.
 * Activities come from AccountTest's static helpers and from PlaylistsTest.search. Robolectric
 * only records the activities an activity starts, so ChannelInfo is built from the intent that
 * MainActivity started. A subscription is checked three ways: the button's text, the id kept in
 * channelsDatabase, and a fresh LoaderFaveroit query to the service.
 */
package com.Prinevik.viral;

import static com.Prinevik.viral.AccountTest.*;
import static com.Prinevik.viral.PlaylistsTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.android.tabcarousel.CarouselContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** Channels: found by search, shown in ChannelInfo, subscribed to and left. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

	@After
	public void tearDown() {
		// AccountTest's stop runs after every test.
		stop();
	}

	/** ChannelInfo as the click on the channel found by the query opens it */
	static ChannelInfo channel(MainActivity main, String query) throws Exception {
		// The result list that search returns once its results are in.
		AdapterView<?> found = search(main, query, 1);
		// the list's first row is the place kept under the search bar
		found.performItemClick(null, 1, 1);
		// setup takes the activity through its start-up calls, so its views and fragments exist on
		// return.
		return Robolectric.buildActivity(ChannelInfo.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** the titles a tab of ChannelInfo lists (its first row is the place kept under the header) */
	static List<String> tab(ChannelInfo info, int tab) {
		// Fragments are taken by index, which relies on the fragment manager holding the tabs in
		// tab order.
		Fragment page = info.getSupportFragmentManager().getFragments().get(tab);
		List<String> titles = new ArrayList<String>();
		// A tab whose view is not yet created gives an empty list, so a caller polling in
		// idleUntil just waits.
		if (page.getView() == null)
			return titles;
		Adapter rows = ((AdapterView<?>) page.getView().findViewById(R.id.gridView)).getAdapter();
		// Starts at 1 to skip the header row; a missing adapter gives an empty list.
		for (int i = 1; rows != null && i < rows.getCount(); i++)
			titles.add((String) ((HashMap<?, ?>) rows.getItem(i)).get("title"));
		return titles;
	}

	@Test
	public void aChannelFoundBySearchShowsItsBannerUploadsPlaylistsAndActivity() throws Exception {
		final ChannelInfo info = channel(start(true), "river");
		// Waits for three uploads, one playlist and three activity rows, and for the banner image
		// to be set in the carousel's first tab.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return tab(info, 0).size() == 3 && tab(info, 1).size() == 1 && tab(info, 2).size() == 3
						&& ((CarouselContainer) info.findViewById(R.id.carousel_header)).mFirstTab.mCarouselImage.getDrawable() != null;
			}
		});
		View header = info.findViewById(R.id.carousel_header);
		assertEquals("River Tones", ((TextView) header.findViewById(R.id.title)).getText().toString());
		// The header's second line shows the channel's video count.
		assertEquals("3 videos", ((TextView) header.findViewById(R.id.artist)).getText().toString());
		assertEquals("[Cello by the River, Slow Version, The Last Ferry, Willow Song (live by the river)]", tab(info, 0).toString());
		assertEquals("[River Sessions]", tab(info, 1).toString());
		// Activity lists the same three videos as the uploads tab.
		assertEquals(tab(info, 0), tab(info, 2));
	}

	@Test
	public void subscribeAndUnsubscribeShowTheStateAndKeepTheSubscription() throws Exception {
		final MainActivity main = signIn("4%2Fkitchen-lab-sign-in");
		// the drawer's row of a subscription opens the channel with its count
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rows(main, main.getString(R.string.main_home)).contains("River Tones");
			}
		});
		// A subscribed channel is already listed in the drawer, and clicking its row starts
		// ChannelInfo.
		clickRow(main, row(main, "River Tones"));
		ChannelInfo subscribed = Robolectric.buildActivity(ChannelInfo.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("3 videos", ((TextView) subscribed.findViewById(R.id.carousel_header).findViewById(R.id.artist)).getText().toString());

		// A channel the account does not follow yet.
		final ChannelInfo info = channel(main, "notes");
		final Button button = (Button) info.findViewById(R.id.carousel_header).findViewById(R.id.Img_clic);
		// The local store of subscription ids, read to check what the button kept.
		channelsDatabase stored = new channelsDatabase(info);
		assertEquals(info.getString(R.string.subscribe), button.getText().toString());
		// The first click subscribes; the text changes only when the request has come back, so the
		// test waits for it.
		button.performClick();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return info.getString(R.string.subscribed).equals(button.getText().toString());
			}
		});
		// The id is stored under the channel's id and starts with sub.
		String id = stored.getidsubcribe("UCOrbitNotesSpace");
		assertTrue(id.startsWith("sub"));
		// The service's subscription for this channel has the same id as the one kept locally.
		assertEquals(id, new LoaderFaveroit(main, "https://www.googleapis.com/youtube/v3/subscriptions?part=snippet&forChannelId=UCOrbitNotesSpace&mine=true",
				"SearchSubcribe", null).loadInBackground().get(0).get("idsubcribe"));
		// A second click leaves the channel.
		button.performClick();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return info.getString(R.string.subscribe).equals(button.getText().toString());
			}
		});
		// Leaving clears the stored id to an empty string.
		assertEquals("", stored.getidsubcribe("UCOrbitNotesSpace"));
		// The service then lists no subscription for the channel.
		assertEquals(0, new LoaderFaveroit(main, "https://www.googleapis.com/youtube/v3/subscriptions?part=snippet&forChannelId=UCOrbitNotesSpace&mine=true",
				"SearchSubcribe", null).loadInBackground().size());
	}

	@Test
	public void theUploaderFollowedIsLeftFromThePlayersInfoTab() throws Exception {
		final MainActivity main = signIn("4%2Fkitchen-lab-sign-in");
		// A video whose uploader the account already follows.
		playFromFeed(main, "rt-willow01");
		// An array the Callables can write to, since a captured local must be final.
		final Button[] button = new Button[1];
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Looked up again on each poll, since the pager's pages can be rebuilt and an
				// earlier button may no longer be shown.
				button[0] = (Button) main.findViewById(R.id.pager).findViewById(R.id.subcribbtn);
				return button[0] != null && main.getString(R.string.subscribed).equals(button[0].getText().toString());
			}
		});
		button[0].performClick();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				button[0] = (Button) main.findViewById(R.id.pager).findViewById(R.id.subcribbtn);
				return main.getString(R.string.subscribe).equals(button[0].getText().toString());
			}
		});
		// The service no longer lists the subscription.
		assertEquals(0, new LoaderFaveroit(main, "https://www.googleapis.com/youtube/v3/subscriptions?part=snippet&forChannelId=UCRiverTonesMusic&mine=true",
				"SearchSubcribe", null).loadInBackground().size());
		// followed again, as the other tests find it
		button[0].performClick();
		// Waits for the re-subscription to finish before the test ends.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				button[0] = (Button) main.findViewById(R.id.pager).findViewById(R.id.subcribbtn);
				return main.getString(R.string.subscribed).equals(button[0].getText().toString());
			}
		});
	}
}
