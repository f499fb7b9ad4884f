/*
 * Tests the floating player: opening it from a feed row, from a shared link, from a playlist and
 * by minimising the player. Each test drives MainActivity through PlayTest helpers, picks the
 * app's service start out of Robolectric's queue with startService, then waits with popup until
 * the last added floating window plays. deliver hands a running service the app's later commands
 * with the next start id. The floating window is found through the shadow window manager by
 * leaving out activity DecorViews. Service classes, notification ids and window positions are
 * asserted as the app leaves them.
 */
package com.Prinevik.viral;

import static com.Prinevik.viral.PlayTest.idle;
import static com.Prinevik.viral.PlayTest.set;
import static com.Prinevik.viral.PlayTest.source;
import static com.Prinevik.viral.PlayTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.VideoViewEx13;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The floating player: "play in floating" from a feed row, minimising the player into it, its
 * window's buttons, hiding it and bringing it back from its notification, and expanding it back
 * into the player.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {

	private MainActivity main;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		PlayTest.setUpPlayers();
	}

	@After
	public void tearDown() {
		utls.server = null;
	}

	/** The windows the app has put over the other apps, besides its own screens. */
	static List<View> windows() {
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		List<View> floating = new ArrayList<View>();
		// Activity windows are DecorView instances, so matching the simple name leaves only views
		// the app added itself.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews())
			if (!v.getClass().getSimpleName().equals("DecorView"))
				floating.add(v);
		return floating;
	}

	/** The last floating window added, once its player plays. */
	static VideoViewEx13 popup() throws Exception {
		// The lookup repeats after the wait because the condition's view cannot be returned from
		// the Callable.
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				List<View> views = windows();
				VideoViewEx13 v = (VideoViewEx13) views.get(views.size() - 1).findViewById(R.id.youtube_view);
				return v != null && v.m != null && v.m.isPlaying();
			}
		}));
		List<View> views = windows();
		return (VideoViewEx13) views.get(views.size() - 1).findViewById(R.id.youtube_view);
	}

	/** The system starting the floating player the app asked for (other services left aside). */
	@SuppressWarnings("unchecked")
	static ServiceController<? extends Service> startService() throws Exception {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Started-service intents without EXTRA_BB are taken from the queue and dropped until one
		// carrying it is found.
		while (intent.getStringExtra("EXTRA_BB") == null)
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// The class named in that intent's component is created and given its first command, start
		// id 1.
		return Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent)
				.create().startCommand(0, 1);
	}

	/** The system handing a running service the next command the app sent it. */
	static void deliver(ServiceController<? extends Service> service) {
		// Start id 2 follows the 1 used by startService.
		service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
	}

	/** The row menu's "Play in floating" on the feed row of the video. */
	void playInFloating(String id) throws Exception {
		GridView g = PlayTest.rows(main);
		// Every row whose IdVedio matches is scrolled to and its menu button clicked; the menu
		// used is the latest popup window.
		for (int i = 0; i < g.getAdapter().getCount(); i++)
			if (id.equals(((HashMap<?, ?>) g.getAdapter().getItem(i)).get("IdVedio"))) {
				g.setSelection(i);
				// The idle lets the grid lay out after setSelection. The child index is then the
				// adapter position minus the first visible position.
				idle(200);
				g.getChildAt(i - g.getFirstVisiblePosition()).findViewById(R.id.Img_clic).performClick();
			}
		PopupWindow menu = shadowOf(app).getLatestPopupWindow();
		PlayTest.text(menu.getContentView(), main.getString(R.string.Play_in_Floating)).performClick();
	}

	@Test
	public void playInFloatingFromARowOpensTheFloatingPlayer() throws Exception {
		for (boolean hardware : new boolean[] { false, true }) {
			set("hardware", hardware);
			main = PlayTest.start();
			int before = windows().size();
			playInFloating("rt-willow01");
			ServiceController<? extends Service> service = startService();

			assertSame(hardware ? PlayerPopupService_16.class : PlayerPopupService.class, service.get().getClass());
			VideoViewEx13 v = popup();
			assertEquals(before + 1, windows().size());
			assertTrue(source(v), source(v).startsWith(utls.server + "/videoplayback?id=rt-willow01&"));
			assertEquals(1102, shadowOf(service.get()).getLastForegroundNotificationId());
			MediaPlayer m = v.m;
			v.show();
			// The two clicks on pause must toggle the same MediaPlayer off and back on.
			v.findViewById(R.id.pause).performClick();
			assertFalse(m.isPlaying());
			v.findViewById(R.id.pause).performClick();
			assertTrue(m.isPlaying());
			// Destroying the service before the next loop keeps its window from counting in that
			// round's windows().size().
			service.destroy();
		}
	}

	@Test
	public void aSharedLinkOfAGoneVideoOpensALoadingPopupThatItsCornerCloses() throws Exception {
		set("linkpopup", true);
		int before = windows().size();
		Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=gone0000000&feature=share");
		Robolectric.buildActivity(Unvisible.class, share).setup();
		ServiceController<? extends Service> service = startService();
		idle(2000);
		assertEquals(before + 1, windows().size());
		// The new window is at index before, the first position after the windows there at the
		// start. No MediaPlayer exists for the gone video.
		VideoViewEx13 v = (VideoViewEx13) windows().get(before).findViewById(R.id.youtube_view);
		assertEquals(null, v.m);

		// The corner view is found by its id, 4009, and must be shown before it is clicked.
		View corner = v.findViewById(4009);
		assertTrue(corner.isShown());
		corner.performClick();
		idle(500);
		assertEquals(before, windows().size());
		// Closing must remove the window and make the service stop itself.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void minimisingHidesTheWindowAndTheNotificationBringsItBack() throws Exception {
		main = PlayTest.start();
		playInFloating("rt-willow01");
		ServiceController<? extends Service> service = startService();
		VideoViewEx13 v = popup();
		View window = windows().get(windows().size() - 1);
		// The width is saved to check that bringing the window back restores it.
		int width = window.getLayoutParams().width;

		final VideoViewEx13 shown = v;
		// the player's first second has gone by
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return shown.start;
			}
		}));
		v.show();
		// more must hide the window while playback goes on.
		v.findViewById(R.id.more).performClick();
		assertEquals(View.GONE, window.getVisibility());
		assertEquals(-10000, ((WindowManager.LayoutParams) window.getLayoutParams()).x);
		assertTrue(v.m.isPlaying());

		// a tap on the notification
		shadowOf(service.get()).getLastForegroundNotification().contentIntent.send();
		idle(200);
		// The notification's intent queues a command that deliver hands to the running service.
		deliver(service);
		assertEquals(View.VISIBLE, window.getVisibility());
		assertEquals(width, window.getLayoutParams().width);
	}

	@Test
	public void expandingTheFloatingPlayerHandsItsPlayerBackToThePlayerScreen() throws Exception {
		for (boolean newplayer : new boolean[] { true, false }) {
			set("newplayer", newplayer);
			ActivityController<MainActivity> controller = PlayTest.launch();
			main = controller.get();
			playInFloating("rt-willow01");
			startService();
			VideoViewEx13 v = popup();
			MediaPlayer m = v.m;

			v.show();
			v.findViewById(R.id.downloads).performClick();
			// downloads must close every floating window and start a screen whose class depends on
			// newplayer.
			Intent back = shadowOf(app).getNextStartedActivity();
			assertEquals(0, windows().size());
			Activity screen;
			if (newplayer) {
				assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
				// With newplayer, MainActivity takes the intent in place; otherwise PlayerManegarV
				// is opened.
				controller.newIntent(back);
				screen = main;
			} else {
				assertEquals(PlayerManegarV.class.getName(), back.getComponent().getClassName());
				screen = PlayTest.open(back);
			}
			VideoViewEx13 player = PlayTest.playing(screen);
			// The screen's player must hold the floating window's very MediaPlayer, still playing.
			assertSame(m, player.m);
			assertTrue(m.isPlaying());
		}
	}

	@Test
	public void minimisingThePlayerHandsItsPlayerToTheFloatingWindow() throws Exception {
		for (String presspop : new String[] { "0", "2" }) {
			set("presspop", presspop);
			main = PlayTest.start();
			PlayTest.tap(main, "rt-willow01");
			VideoViewEx13 player = PlayTest.playing(main);
			MediaPlayer m = player.m;

			player.show();
			// Closing the player must start PlayerPopupService for both presspop values.
			main.findViewById(R.id.close).performClick();
			ServiceController<? extends Service> service = startService();
			assertSame(PlayerPopupService.class, service.get().getClass());
			VideoViewEx13 v = popup();
			assertTrue(source(v), source(v).contains("?id=rt-willow01&"));
			if (presspop.equals("0")) {
				// the same player goes on in the window
				assertSame(m, v.m);
			} else {
				// the window opens its own, and the player screen stays
				assertFalse(m == v.m);
				assertTrue(m.isPlaying());
			}
			assertTrue(v.m.isPlaying());
			service.destroy();
		}
	}

	@Test
	public void aFloatingPlaylistGoesToItsNextVideoFromTheNotification() throws Exception {
		main = PlayTest.start();
		// a playlist row's "play in floating"
		new PopPlayerManegar(main, "PLriverSessions", null, "mp4", 360, true);
		ServiceController<? extends Service> service = startService();
		VideoViewEx13 v = popup();
		assertTrue(source(v), source(v).contains("?id=rt-willow01&"));

		MediaButtonsTest.running(PlayerPopupService.class);
		// the notification's next button
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(new ComponentName(app, MediaButtonIntentReceiver.class))
				.putExtra("buttonId", 2).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
		idle(100);
		deliver(service);
		// The playlist must move on to rt-ferry02 in the same window.
		assertTrue(PlayTest.playingVideo(v, "rt-ferry02"));
	}
}
