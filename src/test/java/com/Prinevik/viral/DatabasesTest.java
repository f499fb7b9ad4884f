/*
 * Checks the three local stores directly, with no activity flow: the history read through the same
 * adapter the history list uses, the saved playback positions, and the offline records. Each test
 * writes rows, reads them back, changes or removes some, and ends by clearing the store.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The local history, the resume positions and the offline records.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabasesTest {

	private Context context = RuntimeEnvironment.getApplication();

	// The history list's adapter, filled as GridFragment fills it
	private Adabtr_new history(HistroyDatabase db) {
		// The adapter needs an activity, so a bare FragmentActivity is built for it.
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Adabtr_new adapter = new Adabtr_new(activity, activity, new ArrayList<HashMap<String, String>>(), 0, "HistroyB", null);
		// getAllHistory fills the adapter passed to it instead of returning rows.
		db.getAllHistory(adapter);
		return adapter;
	}

	@Test
	public void historyGivesTheWatchedVideosNewestFirstOnceEach() {
		HistroyDatabase db = new HistroyDatabase(context);
		db.insertHistory("aaa", "First", "Ann", "2 days ago", "http://i/aaa.jpg", "10", "1", "0", "3:10", "UCann");
		db.insertHistory("bbb", "Second", "Bob", "1 day ago", "http://i/bbb.jpg", "20", "2", "1", "4:20", "UCbob");
		// The same video again, now with 11 views.
		db.insertHistory("aaa", "First", "Ann", "2 days ago", "http://i/aaa.jpg", "11", "1", "0", "3:10", "UCann");

		Adabtr_new rows = history(db);
		// Two rows, not three: a video is kept only once.
		assertEquals(2, rows.getCount());
		// aaa comes first because it was inserted last, so the order is newest first.
		HashMap<String, String> top = rows.getItem(0);
		assertEquals("aaa", top.get("IdVedio"));
		assertEquals("First", top.get("title"));
		assertEquals("Ann", top.get("author"));
		assertEquals("2 days ago", top.get("published"));
		assertEquals("http://i/aaa.jpg", top.get("img"));
		// 11 comes from the second insert, so watching again updates the row's values.
		assertEquals("11", top.get("viewCount"));
		assertEquals("3:10", top.get("duration"));
		assertEquals("UCann", top.get("userId"));
		// The database marks each row with type in, a value none of the inserts passed.
		assertEquals("in", top.get("types"));
		assertEquals("bbb", rows.getItem(1).get("IdVedio"));

		// as the list removes a local row
		db.removeitem(rows.getItem(0).get("IdVedio"));
		rows = history(db);
		assertEquals(1, rows.getCount());
		assertEquals("bbb", rows.getItem(0).get("IdVedio"));

		db.Clear();
		assertEquals(0, history(db).getCount());
	}

	@Test
	public void aBookmarkKeepsTheLastPositionOfItsVideo() {
		BookMarkDatabase db = new BookMarkDatabase(context);
		// The first call passes a long and the others an int.
		db.insertBookmark("aaa", 5000L);
		db.insertBookmark("aaa", 7000);
		db.insertBookmark("bbb", 100);

		// The later position replaces the earlier one.
		assertEquals(7000, db.getBookmarks("aaa"));
		// A new instance reads the same stored position.
		assertEquals(100, new BookMarkDatabase(context).getBookmarks("bbb"));
		// A video with no bookmark gives 0.
		assertEquals(0, db.getBookmarks("ccc"));

		db.Clear();
		assertEquals(0, db.getBookmarks("aaa"));
	}

	@Test
	public void offlineRecordsAreStoredUpdatedCountedAndDeleted() {
		CashingDataSource db = new CashingDataSource(context);
		db.open();
		// as AdabterCashing.AddVedioCashing makes them
		db.createVideoCash("Song", String.valueOf("Song".hashCode()), "", "Playing", "vid1", "0;0");
		db.createVideoCash("Talk", String.valueOf("Talk".hashCode()), "", "Playing", "vid2", "0;0");

		ArrayList<VideoCash> all = db.getAllVedio();
		assertEquals(2, all.size());
		// Records come back in insertion order, so index 1 is Talk.
		VideoCash talk = all.get(1);
		assertEquals("Talk", talk.getName());
		assertEquals(String.valueOf("Talk".hashCode()), talk.getPath());
		assertEquals("vid2", talk.getVideoId());
		assertEquals("Playing", talk.getState());
		// Both are Playing, and both count as incomplete.
		assertEquals(2, db.getCountIncomplete());

		talk.setState("Complete");
		talk.setUrl("http://host/video.mp4");
		talk.setData("2048;2048");
		db.UpdateVedio(talk);
		all = db.getAllVedio();
		assertEquals("Complete", all.get(1).getState());
		assertEquals("http://host/video.mp4", all.get(1).getUrl());
		assertEquals("2048;2048", all.get(1).getData());
		all.get(0).setState("Paused");
		db.UpdateVedio(all.get(0));
		// Talk is now Complete and Song is Paused, giving 1: Complete is not counted, but Paused
		// is.
		assertEquals(1, db.getCountIncomplete());

		db.deleteVedio(all.get(0));
		all = db.getAllVedio();
		assertEquals(1, all.size());
		assertEquals("vid2", all.get(0).getVideoId());
		// Only the Complete record is left, so nothing counts as incomplete.
		assertEquals(0, db.getCountIncomplete());

		db.deleteAllVedio();
		assertEquals(0, db.getAllVedio().size());
	}
}
