/*
 * Checks MainActivity's playlists using AccountTest's helpers: signIn, start, playFromFeed,
 * clickRow, row, playerMenu, dialog, toast, idleUntil and stop. Every check waits through
 * idleUntil on a condition rather than a fixed delay. page waits for grid rows in the fragment
 * under R.id.Frame, shows for an exact title list, waitQueue for the player's queue, and picker
 * for the playlist chooser. titles and queue read only HashMap rows and take each row's "title"
 * entry, so other rows in those adapters are skipped. tearDown calls AccountTest's stop after
 * every test.
 */
package com.Prinevik.viral;

import static com.Prinevik.viral.AccountTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.Prinevik.YTplayerP.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** The user's playlists: list, play, create, add to, delete; a found playlist plays. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {

	@After
	public void tearDown() {
		stop();
	}

	/** the grid of the page in R.id.Frame, once it has rows */
	static AdapterView<?> page(final MainActivity main) throws Exception {
		// The condition holds only once the fragment, its view and a non-empty grid all exist, so
		// the lookup after the wait meets no null.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.Frame);
				return f != null && f.getView() != null && ((AdapterView<?>) f.getView().findViewById(R.id.gridView)).getCount() > 0;
			}
		});
		return (AdapterView<?>) main.getSupportFragmentManager().findFragmentById(R.id.Frame).getView().findViewById(R.id.gridView);
	}

	static List<String> titles(AdapterView<?> grid) {
		List<String> titles = new ArrayList<String>();
		// Rows that are not HashMaps are skipped, so a loading row does not show in the result.
		for (int i = 0; i < grid.getCount(); i++)
			if (grid.getItemAtPosition(i) instanceof HashMap)
				titles.add((String) ((HashMap<?, ?>) grid.getItemAtPosition(i)).get("title"));
		return titles;
	}

	/** waits for the grid to list these titles: a loading row shows while a page asks for more */
	static void shows(final AdapterView<?> grid, final String titles) throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Compares against List.toString, e.g. "[Kitchen Basics, Space Nights]", so the
				// expected string must use the same brackets and ", " separators.
				return titles.equals(titles(grid).toString());
			}
		});
	}

	/** the titles in the player's queue */
	static List<String> queue(MainActivity main) {
		ListView queue = (ListView) main.findViewById(R.id.simpleDragListview);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < queue.getCount(); i++)
			if (queue.getItemAtPosition(i) instanceof HashMap)
				titles.add((String) ((HashMap<?, ?>) queue.getItemAtPosition(i)).get("title"));
		return titles;
	}

	static void waitQueue(final MainActivity main) throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				ListView queue = (ListView) main.findViewById(R.id.simpleDragListview);
				// Waits for more than one entry, not just a non-empty queue.
				return queue != null && queue.getCount() > 1;
			}
		});
	}

	@Test
	public void aPlaylistFromTheDrawerPlaysAsThePlayersQueue() throws Exception {
		MainActivity main = signIn("4%2Ftrail-runner-sign-in");
		// a video plays in the open panel first
		playFromFeed(main, "on-moons05");
		PlayTest.playing(main);
		clickRow(main, row(main, main.getString(R.string.main_playlists)));
		final AdapterView<?> grid = page(main);
		shows(grid, "[Morning Mix]");
		// the account's private playlist: its videos load only with the account's token
		grid.performItemClick(null, 0, 0);
		// Waits for the global Setting.Vedio_ID to become on-probe06 before the queue is read.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "on-probe06".equals(Setting.Vedio_ID);
			}
		});
		assertEquals("[How a Probe Slows Down, Willow Song (live by the river), Bread in a Cold Oven]", queue(main).toString());
	}

	/** The results of the search's type spinner at that position (1 channels, 2 playlists), once loaded. */
	static AdapterView<?> search(final MainActivity main, String query, int type) throws Exception {
		// The query goes straight to the activity's submit handler, not through the search field.
		main.onQueryTextSubmit(query);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.Frame);
				// Two levels: the Searchfragment in the activity's Frame holds its own result
				// fragment in a Frame of its own.
				return page instanceof Searchfragment && page.getView() != null
						&& page.getChildFragmentManager().findFragmentById(R.id.Frame) != null;
			}
		});
		final Fragment search = main.getSupportFragmentManager().findFragmentById(R.id.Frame);
		// The video results page is kept so the second wait can tell the page the spinner brings
		// from it.
		final Fragment videos = search.getChildFragmentManager().findFragmentById(R.id.Frame);
		((Spinner) search.getView().findViewById(R.id.ics_spinner1)).setSelection(type);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				Fragment page = search.getChildFragmentManager().findFragmentById(R.id.Frame);
				// More than one row is needed because position 0 is not a result.
				return page != videos && page.getView() != null && ((AdapterView<?>) page.getView().findViewById(R.id.gridView)).getCount() > 1;
			}
		});
		return (AdapterView<?>) search.getChildFragmentManager().findFragmentById(R.id.Frame).getView().findViewById(R.id.gridView);
	}

	@Test
	public void aPlaylistFoundBySearchPlays() throws Exception {
		MainActivity main = start(true);
		AdapterView<?> found = search(main, "river", 2);
		shows(found, "[River Sessions]");
		// the list's first row is the place kept under the search bar
		found.performItemClick(null, 1, 1);
		waitQueue(main);
		assertEquals("[Willow Song (live by the river), The Last Ferry, Cello by the River, Slow Version]", queue(main).toString());
	}

	/** the picker Quicksmall shows once the account's playlists are in */
	static AlertDialog picker() throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Matching on the title and isShowing keeps an earlier dialog, such as the name
				// dialog, from ending the wait.
				return dialog() != null && "Choose PlayList".equals(shadowOf(dialog()).getTitle().toString()) && dialog().isShowing();
			}
		});
		return dialog();
	}

	@Test
	public void aNewPlaylistFromThePlayersMenuTakesTheVideoAndALongPressDeletesIt() throws Exception {
		final MainActivity main = signIn("4%2Fkitchen-lab-sign-in");
		playFromFeed(main, "on-moons05");
		playerMenu(main, main.getString(R.string.Add_to_PlayList));
		// The positive button opens the dialog for a new playlist's name, fetched next as the
		// latest dialog.
		picker().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog name = dialog();
		((EditText) name.findViewById(33909)).setText("Space Nights");
		name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		toast("Added new PlayList Success");
		// the picker again, with the new playlist
		AlertDialog picker = picker();
		assertEquals("[Kitchen Basics, Space Nights]", java.util.Arrays.toString(shadowOf(picker).getItems()));
		// Index 1 is Space Nights in the item list asserted above.
		shadowOf(picker).clickOnItem(1);
		toast("Add To PlayList Success");
		clickRow(main, row(main, main.getString(R.string.main_playlists)));
		final AdapterView<?> grid = page(main);
		shows(grid, "[Kitchen Basics, Space Nights]");
		// The count is kept as the string "1" in the row's map.
		assertEquals("1", ((HashMap<?, ?>) grid.getItemAtPosition(1)).get("videoCount"));
		// The long-press listener is called directly with no view, for position 1, Space Nights.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shows(grid, "[Kitchen Basics]");
		// The expected text keeps the double spaces exactly.
		assertEquals("Delete  PlayList  Success", ShadowToast.getTextOfLatestToast());
	}
}
