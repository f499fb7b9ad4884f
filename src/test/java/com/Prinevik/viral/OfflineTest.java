/*
 * Drives MainActivity against a local video server to cache a feed row's stream for offline
 * viewing and check each step. A row's popup menu starts the download, then the test polls the
 * CashingDataSource records until the entry reads Complete. It then checks the file on external
 * storage, the drawer badge, the offline grid, the service intent that plays the file, and
 * deletion through a confirm dialog. The static helpers until, find and grid advance the main
 * looper's clock and walk view trees. Each test starts from serve: the server is set, storage is
 * mounted, Setting.mAdapter is cleared and the records are open.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import standin.VideoServiceStandIn;

/**
 * Watch offline: a video's stream cached from a list row's menu, listed with its state, counted
 * on the drawer's badge, played from its file and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

	/**
	 * Records read straight from the offline database, so the download's progress can be polled
	 * without going through the UI.
	 */
	private Application app = RuntimeEnvironment.getApplication();
	private CashingDataSource records;

	@Before
	public void serve() throws Exception {
		utls.setServer(app, VideoServiceStandIn.start());
		// The cached file is checked under getExternalStorageDirectory, so storage must report
		// mounted before the activity starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A static outlives a single test in the same JVM, so it is cleared here before each
		// activity is built.
		Setting.mAdapter = null;
		records = new CashingDataSource(app);
		records.open();
	}

	/**
	 * Each turn advances the main looper 100 ms and sleeps 30 ms of real time so background
	 * threads can progress. That is at most 60 s of looper clock. The check runs before idling, so
	 * a condition already true costs nothing, and the final assert fails the test if it never
	 * held.
	 */
	static void until(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 600 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(30);
		}
		assertTrue(done.call());
	}

	/**
	 * Depth-first in child order, returning the first match. Hidden views are skipped through
	 * isShown. A non-null text casts the match to TextView, so type must then be TextView or a
	 * subclass.
	 */
	static View find(View view, Class<?> type, String text) {
		if (type.isInstance(view) && view.isShown() && (text == null || text.equals(((TextView) view).getText().toString())))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type, text);
				if (found != null)
					return found;
			}
		return null;
	}

	// The first grid shown with rows in it
	static GridView grid(final View screen) throws Exception {
		// Waits for a laid-out row, a child view, not just a non-empty adapter.
		until(new Callable<Boolean>() {
			public Boolean call() {
				GridView grid = (GridView) find(screen, GridView.class, null);
				return grid != null && grid.getChildCount() > 0;
			}
		});
		// The grid is looked up again because the callable's local cannot be returned.
		return (GridView) find(screen, GridView.class, null);
	}

	// The feed's first row's menu
	private View rowMenu(MainActivity main) throws Exception {
		// getChildAt(0) is the first visible child, which is row 0 only while the grid is at its
		// top.
		grid(main.getWindow().getDecorView()).getChildAt(0).findViewById(R.id.Img_clic).performClick();
		return shadowOf(app).getLatestPopupWindow().getContentView();
	}

	@Test
	public void aRowCachedForOfflineIsListedPlayedFromItsFileAndDeleted() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		find(rowMenu(main), TextView.class, main.getString(R.string.Add_to_Watch_Offline)).performClick();
		// Exactly one record must exist and be in the Complete state.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return records.getAllVedio().size() == 1 && "Complete".equals(records.getAllVedio().get(0).getState());
			}
		});
		VideoCash vd = records.getAllVedio().get(0);
		// The parts are joined with no separator, so PathSaveDir and getPath must carry the
		// slashes between them.
		File file = new File(Environment.getExternalStorageDirectory(), Setting.PathSaveDir + vd.getPath());
		assertEquals(300000, file.length());
		// The badge shows the count with two digits, so one entry reads "01".
		assertEquals("01", MainActivity.buble.getText().toString());

		main.findViewById(R.id.offline).performClick();
		GridView offline = grid(main.findViewById(R.id.Frame));
		View row = offline.getChildAt(0);
		assertEquals(vd.getName(), ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("Complete", ((TextView) row.findViewById(R.id.textView1)).getText().toString());

		offline.performItemClick(row, 0, 0);
		Intent play = shadowOf(app).getNextStartedService();
		assertEquals(PlayerPopupService.class.getName(), play.getComponent().getClassName());
		assertEquals(file.getPath(), play.getStringExtra("EXTRA_PLAYLIST"));
		// The default of 0 makes a missing extra fail the check.
		assertEquals(100, play.getIntExtra("EXTRA_prog", 0));

		offline.getOnItemLongClickListener().onItemLongClick(offline, row, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the delete posted to the main thread before the file, records, badge and
		// adapter are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(file.exists());
		assertEquals(0, records.getAllVedio().size());
		assertEquals("00", MainActivity.buble.getText().toString());
		assertEquals(0, offline.getAdapter().getCount());
	}

	@Test
	public void hidingWatchOfflineTakesItOutOfTheRowMenu() throws Exception {
		// commit writes the setting synchronously, before setup reads it.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("hideoffline", true).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View menu = rowMenu(main);
		// Both checks together show that only the offline entry is removed and the menu still
		// shows.
		assertTrue(find(menu, TextView.class, main.getString(R.string.Add_to_WatchLater)) != null);
		assertTrue(find(menu, TextView.class, main.getString(R.string.Add_to_Watch_Offline)) == null);
	}
}
