package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.Prinevik.YTplayerP.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.VideoServiceStandIn;

/**
 * The player in the start screen's sliding panel.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerPanelTest {

	@Before
	public void setUp() {
		// Every data source the shadow MediaPlayer opens gets the same info, a 214000 ms duration
		// with no preparation delay, so no clip has to be registered first.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(214000, 0);
			}
		});
		utls.setServer(RuntimeEnvironment.getApplication(), VideoServiceStandIn.start());
		bindable(PlayerPopupService2.class);
		bindable(PlayerPopupService2_16.class);
	}

	@After
	public void tearDown() {
		// Passing null clears the server set in setUp, so it does not carry over into other tests.
		utls.setServer(RuntimeEnvironment.getApplication(), null);
	}

	/** What the system does on bindService: the service is created and its binder handed over. */
	private static void bindable(Class<? extends Service> type) {
		// onBind gets a null intent. The binder it returns is then registered for any bindService
		// call made with an intent for this class.
		Service service = Robolectric.buildService(type).create().get();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type),
				new ComponentName(app, type), service.onBind(null));
	}

	private static boolean until(Callable<Boolean> what) throws Exception {
		// Each of up to 200 rounds advances the main looper by 20 ms and then sleeps 20 ms of real
		// time. That gives the condition about 4 s of looper time, and false comes back if it
		// never holds.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (what.call())
				return true;
			Thread.sleep(20);
		}
		return false;
	}

	private static GridView grid(View root) {
		// Searches depth-first and returns the first GridView that isShown, so grids on hidden
		// pages are skipped. Returns null if none is found.
		if (root instanceof GridView && root.isShown())
			return (GridView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				GridView g = grid(((ViewGroup) root).getChildAt(i));
				if (g != null)
					return g;
			}
		return null;
	}

	private static void touch(View window, int action, float x, float y, long down) {
		// All events of one gesture share the down time passed in, while each event time is taken
		// now.
		MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		window.dispatchTouchEvent(ev);
		ev.recycle();
	}

	@Test
	public void swipingTheCollapsedPlayerBarAwayClosesThePlayer() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final SlidingUpPanelLayout slide = (SlidingUpPanelLayout) main.findViewById(R.id.sliding_layout);
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				GridView g = grid(main.findViewById(R.id.main_pager));
				return g != null && g.getAdapter() != null && g.getAdapter().getCount() > 0;
			}
		}));
		GridView feed = grid(main.findViewById(R.id.main_pager));
		feed.performItemClick(feed.getChildAt(0), 0, 0);
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return slide.isExpanded();
			}
		}));
		final Fragment player = (Fragment) main.player;

		// the player goes down to its bar
		main.onInfo();
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return slide.SlidingOffest() == 1f;
			}
		}));
		assertTrue(player.isAdded());

		View bar = player.getView().findViewById(R.id.bottom_holder);
		int[] at = new int[2];
		bar.getLocationInWindow(at);
		float y = at[1] + bar.getHeight() / 2f;
		float x = at[0] + 20;
		View window = main.getWindow().getDecorView();
		long down = SystemClock.uptimeMillis();
		touch(window, MotionEvent.ACTION_DOWN, x, y, down);
		// Ten moves 16 ms apart each add a twelfth of the bar's width. With a 600 px bar the
		// finger moves from x to x + 500, where the UP below also lands.
		for (int i = 1; i <= 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			touch(window, MotionEvent.ACTION_MOVE, x + i * bar.getWidth() / 12f, y, down);
		}
		touch(window, MotionEvent.ACTION_UP, x + bar.getWidth() * 10 / 12f, y, down);

		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return !player.isAdded();
			}
		}));
		// The panel, the sliding layout's second child, must be GONE and not expanded.
		assertEquals(View.GONE, slide.getChildAt(1).getVisibility());
		assertFalse(slide.isExpanded());
	}
}
