/*
 * Drives MainActivity under Robolectric and checks what browsing shows and what it asks of the
 * service, counting requests with MainScreen.sent. Each test gets a fresh activity from setUp and
 * waits on asynchronous loads with MainScreen.until instead of assuming they finish at once. tab
 * hands the page at a pager position to rows, and menu, takeOut and swipe then act on a grid that
 * rows returned. Request counts are asserted exactly, so they also catch a feed being fetched
 * twice.
 */
package com.Prinevik.viral;

import static com.Prinevik.viral.MainScreen.drawer;
import static com.Prinevik.viral.MainScreen.page;
import static com.Prinevik.viral.MainScreen.sent;
import static com.Prinevik.viral.MainScreen.texts;
import static com.Prinevik.viral.MainScreen.titles;
import static com.Prinevik.viral.MainScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Browsing from MainActivity: the feed pages and the drawer's categories with the service's
 * rows, paging, the empty and the failed page, each row's menu, and taking a row out of the
 * signed-in account's watch later and history by a long press or a swipe.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * The activity for the current test; the helpers read its fragment manager, its popups and the
	 * intents it starts.
	 */
	private MainActivity main;
	/**
	 * The main pager; MainScreen.page reads its current page, so the page checked is always the
	 * one last selected.
	 */
	private ViewPager pager;

	@Before
	public void setUp() throws Exception {
		// Runs before each test, so no test sees pages or selections left by another.
		main = MainScreen.start();
		pager = (ViewPager) main.findViewById(R.id.main_pager);
	}

	@After
	public void tearDown() {
		// utls keeps the server and the access token in static fields, which outlive the activity;
		// clearing them keeps one test's sign-in from carrying into the next.
		utls.server = null;
		utls.Acctoken = null;
	}

	/** the grid of a page once its first load has finished with rows */
	private GridView rows(final Fragment page) throws Exception {
		// A one-element array lets the anonymous Callable hand the grid back, since a local it
		// captures must be final.
		final GridView[] grid = new GridView[1];
		// A page still loading, or one whose load gave no rows, makes this wait time out; empty
		// and failed pages are therefore checked with their own until conditions.
		until("the rows of " + page, new Callable<Boolean>() {
			public Boolean call() {
				if (page.getView() == null)
					return false;
				grid[0] = (GridView) page.getView().findViewById(R.id.gridView);
				// All three must hold: an adapter, at least one title, and the progress bar gone,
				// so a grid caught mid-load is not returned.
				return grid[0].getAdapter() != null && titles(grid[0].getAdapter()).size() > 0
						&& page.getView().findViewById(R.id.progressbar).getVisibility() == View.GONE;
			}
		});
		return grid[0];
	}

	/** the feed page the pager shows at that position */
	private GridView tab(final int position) throws Exception {
		// Selected first so that page(pager) reads the page at this position, not the one shown
		// before.
		pager.setCurrentItem(position);
		return rows(page(pager));
	}

	/** the page in R.id.Frame */
	private Fragment framePage() throws Exception {
		// The watch later and history pages are loaded into R.id.Frame rather than the pager, so
		// this waits until a fragment is there.
		until("a page", new Callable<Boolean>() {
			public Boolean call() {
				return main.getSupportFragmentManager().findFragmentById(R.id.Frame) != null;
			}
		});
		return main.getSupportFragmentManager().findFragmentById(R.id.Frame);
	}

	/** the position of the row of that title */
	private static int row(GridView grid, String title) {
		int i = titles(grid.getAdapter()).indexOf(title);
		// indexOf gives -1 for a missing title; this turns that into a failure that lists the
		// titles the grid has.
		assertTrue(title + " in " + titles(grid.getAdapter()), i >= 0);
		return i;
	}

	/** opens the menu of the row shown at that position and touches the item of that title */
	private void menu(GridView grid, int position, String item) {
		// Scrolls the row on screen, and the idle lets layout run so the row has a child view to
		// click.
		grid.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// A grid's children are only its visible rows, so the position is offset by the first
		// visible one: position 5 with row 3 first on screen is child 2.
		View row = grid.getChildAt(position - grid.getFirstVisiblePosition());
		row.findViewById(R.id.Img_clic).performClick();
		// The row's menu is a PopupWindow, found through the application's latest popup.
		PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// Searches every view in the popup, depth first, and clicks the first TextView whose text
		// equals the item.
		for (View v : all(popup.getContentView()))
			if (v instanceof TextView && item.equals(((TextView) v).getText().toString())) {
				v.performClick();
				return;
			}
		// Reached only when no view matched; the message lists the texts the popup holds.
		throw new AssertionError("no menu item " + item + " in " + texts(popup.getContentView()));
	}

	/**
	 * Collects a view and then everything under it, depth first; a view that is not a group gives
	 * a one-element list.
	 */
	private static List<View> all(View v) {
		List<View> views = new ArrayList<View>(Arrays.asList(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				views.addAll(all(((ViewGroup) v).getChildAt(i)));
		return views;
	}

	@Test
	public void theFeedTabsAndADrawerCategoryShowTheServicesRows() throws Exception {
		GridView today = tab(0);
		// The first feed page holds eight rows.
		assertEquals(8, titles(today.getAdapter()).size());
		List<String> row = texts(today.getAdapter().getView(row(today, "Willow Song (live by the river)"), null, today));
		assertTrue(row.toString(), row.containsAll(Arrays.asList("Willow Song (live by the river)", "River Tones", "03:34", "120,551 Views")));
		// The upload line is built with utls.getTimeDiff against the current date, so the check
		// holds on any day the test runs; the row shows four spaces after the label.
		assertTrue(row.toString(), row.contains("UPLOADED    " + utls.getTimeDiff("2014-03-02T12:00:00", new Date())));

		assertEquals(8, titles(tab(1).getAdapter()).size());
		assertEquals(8, titles(tab(2).getAdapter()).size());
		// One request for each of the two other tabs' feeds: moving between tabs did not fetch
		// them again.
		assertEquals(1, sent("/standardfeeds/US/most_popular?time=this_week&start-index=1&max-results=25&v=2.1").size());
		assertEquals(1, sent("/standardfeeds/US/most_popular?start-index=1&max-results=25&v=2.1").size());

		// Choosing a drawer category reloads the pager, so tab(0) waits for the new category's
		// first page.
		drawer(main, main.getString(R.string.main_top_rated));
		assertEquals("Moons of the Outer Planets", titles(tab(0).getAdapter()).get(0));
		assertEquals(1, sent("/standardfeeds/US/top_rated?time=today&start-index=1").size());

		drawer(main, "Music");
		// The Music category's page holds exactly these three rows, in this order.
		assertEquals(Arrays.asList("Willow Song (live by the river)", "The Last Ferry", "Cello by the River, Slow Version"), titles(tab(0).getAdapter()));
		assertEquals(1, sent("/standardfeeds/most_popular_Music?time=today&start-index=1&max-results=25&v=2.1").size());
	}

	@Test
	public void scrollingToTheEndAsksForTheNextPageFromTheNextIndex() throws Exception {
		final GridView grid = tab(0);
		// Selecting index 7, the last of eight rows, reaches the end of the grid, which makes the
		// page ask for more.
		grid.setSelection(7);
		until("the next page", new Callable<Boolean>() {
			public Boolean call() {
				// Eight rows are shown and the index is counted from 1, so the next page starts at
				// 9; the wait also needs google_now hidden again.
				return sent("most_popular?time=today&start-index=9&max-results=25").size() == 1
						&& page(pager).getView().findViewById(R.id.google_now).getVisibility() == View.GONE;
			}
		});
		// the next page was empty: the rows stay, and no more is asked for
		assertEquals(8, grid.getAdapter().getCount());
		// An empty next page leaves the no-result view hidden, so it does not cover the eight rows
		// already shown.
		assertEquals(View.GONE, page(pager).getView().findViewById(R.id.result).getVisibility());
		// Scrolling away and back to the end gives the grid another chance to ask.
		grid.setSelection(0);
		grid.setSelection(7);
		shadowOf(Looper.getMainLooper()).idle();
		// Only two requests in all, the first page and the one from index 9: after an empty page
		// nothing more is asked for.
		assertEquals(2, sent("most_popular?time=today&start-index=").size());
	}

	@Test
	public void anEmptyFeedShowsNoResult() throws Exception {
		drawer(main, "Comedy");
		until("no result", new Callable<Boolean>() {
			public Boolean call() {
				View page = page(pager).getView();
				// The wait ends when the page shows its no-result view.
				return page != null && page.findViewById(R.id.result).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(main.getString(R.string.No_Video_Result), ((TextView) page(pager).getView().findViewById(R.id.liketext)).getText().toString());
		assertEquals(0, ((GridView) page(pager).getView().findViewById(R.id.gridView)).getAdapter().getCount());
	}

	@Test
	public void aFailedFetchEndsTheLoadingWithAnEmptyPage() throws Exception {
		// Set before the category is opened, so that its very first fetch is the failed one.
		MainScreen.failing = "most_popular_Sports";
		drawer(main, "Sports");
		until("the failed load to end", new Callable<Boolean>() {
			public Boolean call() {
				View page = page(pager).getView();
				// The request must have been sent and the progress bar hidden, which means the
				// failed load has ended.
				return page != null && sent("most_popular_Sports").size() > 0 && page.findViewById(R.id.progressbar).getVisibility() == View.GONE;
			}
		});
		View page = page(pager).getView();
		// Unlike the empty feed above, a failed load shows neither the google_now nor the
		// no-result view, only an empty grid.
		assertEquals(View.GONE, page.findViewById(R.id.google_now).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.result).getVisibility());
		assertEquals(0, ((GridView) page.findViewById(R.id.gridView)).getAdapter().getCount());
	}

	@Test
	public void aRowsMenuPlaysInThePopupAndSharesTheLink() throws Exception {
		GridView grid = tab(0);
		int moons = row(grid, "Moons of the Outer Planets");
		// This item starts PlayerPopupService instead of an activity; the intent carries the video
		// id in EXTRA_PLAYLIST and live in EXTRA_BB.
		menu(grid, moons, main.getString(R.string.Play_in_Floating));
		Intent popup = shadowOf(main).getNextStartedService();
		assertEquals(PlayerPopupService.class.getName(), popup.getComponent().getClassName());
		assertEquals("on-moons05", popup.getStringExtra("EXTRA_PLAYLIST"));
		assertEquals("live", popup.getStringExtra("EXTRA_BB"));

		menu(grid, moons, main.getString(R.string.Share));
		// The started activity carries the send intent in EXTRA_INTENT, as a chooser does.
		Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared link is the watch address built from the row's video id.
		assertEquals("https://www.youtube.com/watch?v=on-moons05", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Moons of the Outer Planets", share.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void watchLaterFromARowsMenuAndOutAgainByALongPress() throws Exception {
		// Watch later belongs to the account, so the test signs in first.
		MainScreen.signIn(main, "4/trail-runner-sign-in");
		GridView grid = tab(0);
		menu(grid, row(grid, "Ridge Run at Dawn"), main.getString(R.string.Add_to_WatchLater));
		// The toast is what tells the request has come back.
		until("the video in watch later", new Callable<Boolean>() {
			public Boolean call() {
				return "Add To WachLater Success".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		drawer(main, main.getString(R.string.main_watch_later));
		GridView later = rows(framePage());
		// The confirmation must ask the watch later question, so the row leaves that list and not
		// another.
		takeOut(later, row(later, "Ridge Run at Dawn"), R.string.Qu_Video_From_Watch_Later);
		// Exactly one DELETE was sent for the removal.
		assertEquals(1, sent("DELETE /feeds/api/users/default/watch_later/").size());
		// the service no longer lists it
		assertFalse(titles(new LoaderFaveroit(main, "https://gdata.youtube.com/feeds/api/users/default/watch_later?v=2.1", "GetPlayListwatch", null).loadInBackground())
				.contains("Ridge Run at Dawn"));
	}

	@Test
	public void historyRowsAreTakenOutByASwipeAndThenByALongPress() throws Exception {
		MainScreen.signIn(main, "4/trail-runner-sign-in");
		drawer(main, main.getString(R.string.main_history));
		final GridView history = rows(framePage());
		// The titles before the swipe, for comparison once the row has gone.
		final List<String> before = titles(history.getAdapter());
		swipe(history, 0);
		until("the swiped row to go", new Callable<Boolean>() {
			public Boolean call() {
				List<String> now = titles(history.getAdapter());
				// Exactly one row fewer and the first title gone, so a different row was not
				// removed in its place.
				return now.size() == before.size() - 1 && !now.contains(before.get(0));
			}
		});
		assertEquals(1, sent("DELETE /feeds/api/users/default/watch_history/").size());
		// a long press still takes a row out after a swipe
		String title = titles(history.getAdapter()).get(0);
		// The long press takes the row that is now first.
		takeOut(history, 0, R.string.Qu_Delete_Video_From_History);
		// One DELETE for the swipe and one for the long press.
		assertEquals(2, sent("DELETE /feeds/api/users/default/watch_history/").size());
		// the service no longer lists either
		List<String> listed = titles(new LoaderFaveroit(main, "https://gdata.youtube.com/feeds/api/users/default/watch_history?v=2.1", "Histroy", null).loadInBackground());
		assertFalse(listed.contains(before.get(0)) || listed.contains(title));
	}

	/** a finger's DOWN on the row at that position, MOVEs to the right across most of the grid, and UP */
	private static void swipe(GridView grid, int position) {
		// The row's child view is offset by the first visible position, as in menu.
		View row = grid.getChildAt(position - grid.getFirstVisiblePosition());
		int[] at = new int[2];
		row.getLocationOnScreen(at);
		// The finger goes down 10 pixels inside the row's left edge, halfway down the row.
		float x = at[0] + 10, y = at[1] + row.getHeight() / 2f;
		// All events share down time t, so the grid sees them as one gesture.
		long t = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Eight moves 20 ms apart, each 10% of the grid's width further right; with a grid 400
		// wide they reach x+40 up to x+320, and the UP lands at x+320 at t+180.
		for (int i = 1; i <= 8; i++)
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + grid.getWidth() * 0.1f * i, y, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 180, MotionEvent.ACTION_UP, x + grid.getWidth() * 0.8f, y, 0));
	}

	/** a long press on the row, Yes to the question it asks, and the row goes from the page */
	private void takeOut(final GridView grid, int position, int question) throws Exception {
		final List<String> before = titles(grid.getAdapter());
		final String title = before.get(position);
		// Calls the listener directly with a fresh view of the row, and the position doubles as
		// the id, instead of holding a touch down.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(position, null, grid), position, position);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog asks the question given, which ties the removal to the list being tested.
		assertEquals(main.getString(question), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for one row fewer and the title gone, because the removal finishes asynchronously.
		until("the row to go", new Callable<Boolean>() {
			public Boolean call() {
				List<String> now = titles(grid.getAdapter());
				return now.size() == before.size() - 1 && !now.contains(title);
			}
		});
	}
}
