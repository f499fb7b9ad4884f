/*
 * Plays feed rows from MainActivity against a local video server and checks what the player
 * screens do with them. setUpPlayers gives every media source a fixed duration, resets the static
 * player state and pre-binds the player services. Tests then launch, tap a row and poll through
 * until until the screen's VideoViewEx13 holds a playing MediaPlayer. Static helpers reach into
 * private fields by reflection, search view trees for text, and open the old player activities
 * from the intents MainActivity starts. Several helpers are shared with MediaButtonsTest, which
 * calls setUpPlayers, bindable, set, launch, tap, playing and idle.
 */
package com.Prinevik.viral;

import static com.Prinevik.viral.AccountTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.VideoViewEx14;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import standin.VideoServiceStandIn;

/**
 * Playing a feed row from MainActivity against the stand-in: the new player in the sliding panel
 * (PlayerFragment_v13, PlayerFragment with the hardware setting, the large variant on a large
 * screen) and, with the new-player setting off, the old player activities. ShadowMediaPlayer
 * stands for the decoder: every stream plays 214 s.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * Set anew by each test.
	 */
	MainActivity main;

	@Before
	public void setUp() {
		setUpPlayers();
	}

	@After
	public void tearDown() {
		utls.server = null;
	}

	/** The stand-in, the decoder and the player services the screens bind to. */
	static void setUpPlayers() {
		// Every data source reports a 214000 ms duration with a preparation delay of 0, so prepare
		// completes as soon as it is asked.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(214000, 0);
			}
		});
		utls.setServer(RuntimeEnvironment.getApplication(), VideoServiceStandIn.start());
		// what a new process starts with
		Setting.mMediaPlayer = null;
		Setting.mUri = null;
		PlayerPopupService.count = 0;
		PlayerPopupService_16.count = 0;
		PlayerPopupService2.count = 0;
		PlayerPopupService2_16.count = 0;
		PlayerPopupService2_16exo.count = 0;
		// Registered ahead of time so the screens' bindService calls get a binder without a real
		// system.
		bindable(PlayerPopupService2.class);
		bindable(PlayerPopupService2_16.class);
		bindable(PlayerPopupService2_16exo.class);
	}

	/** What the system does on bindService: the service is created and its binder handed over. */
	static <S extends Service> S bindable(Class<S> type) {
		// create runs onCreate. The binder from onBind is registered as the answer to a bind
		// Intent for exactly this class.
		S service = Robolectric.buildService(type).create().get();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type),
				new ComponentName(app, type), service.onBind(null));
		return service;
	}

	/**
	 * Booleans are stored as booleans. Any other value is cast to String, so an Integer would
	 * throw ClassCastException. commit makes the value readable before the next activity starts.
	 */
	static void set(String key, Object value) {
		if (value instanceof Boolean)
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putBoolean(key, (Boolean) value).commit();
		else
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putString(key, (String) value).commit();
	}

	/** Runs the main looper, its clock going on 100 ms a turn, until what holds (60 s of its clock at most). */
	static boolean until(Callable<Boolean> what) throws Exception {
		// Unlike OfflineTest.until, this returns false instead of asserting, so callers wrap it in
		// assertTrue. It idles before the first check, so at least 100 ms of looper time always
		// passes.
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (what.call())
				return true;
			Thread.sleep(30);
		}
		return false;
	}

	/**
	 * Integer division: idle(250) advances 200 ms, and anything under 100 advances nothing.
	 */
	static void idle(int ms) throws Exception {
		for (int i = 0; i < ms / 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/**
	 * Exact text match, with no visibility check, first found depth-first.
	 */
	static TextView text(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return (TextView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView t = text(((ViewGroup) root).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}

	static boolean shows(final View root, final String what) throws Exception {
		return until(new Callable<Boolean>() {
			public Boolean call() {
				return text(root, what) != null;
			}
		});
	}

	/** MainActivity with the first feed page's rows on the screen. */
	static MainActivity start() throws Exception {
		return launch().get();
	}

	static ActivityController<MainActivity> launch() throws Exception {
		// setup runs the activity through create, start, resume and visible. The feed then loads
		// asynchronously, and the assert fails if no row arrives within until's 600 turns.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		final MainActivity main = controller.get();
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return rows(main) != null;
			}
		}));
		return controller;
	}

	/**
	 * Walks from the runtime class up through its superclasses, so a field declared in a subclass
	 * wins over one of the same name above it. After Object it throws NoSuchFieldException.
	 */
	static Object get(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			}
		throw new NoSuchFieldException(name);
	}

	static GridView rows(MainActivity main) {
		// Null both while the grid is absent and while its adapter is empty, so polling on it
		// waits for the first page of rows.
		GridView g = find(main.findViewById(R.id.main_pager), GridView.class);
		return g != null && g.getAdapter() != null && g.getAdapter().getCount() > 0 ? g : null;
	}

	/** A tap on the feed row showing the video (the most popular feed is newest first). */
	static void tap(MainActivity main, String id) {
		// Adapter items are HashMaps keyed by "IdVedio". The child index subtracts the first
		// visible position: with position 5 found and position 2 first on screen, child 3 is
		// clicked.
		GridView g = rows(main);
		for (int i = 0; i < g.getAdapter().getCount(); i++)
			if (id.equals(((HashMap<?, ?>) g.getAdapter().getItem(i)).get("IdVedio"))) {
				g.performItemClick(g.getChildAt(i - g.getFirstVisiblePosition()), i, i);
				return;
			}
		throw new AssertionError(id + " not in the feed");
	}

	/** The player view of the screen once its MediaPlayer plays. */
	static VideoViewEx13 playing(final Activity screen) throws Exception {
		// The view is looked up again after the wait because the player may have been attached
		// during it.
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				VideoViewEx13 v = (VideoViewEx13) screen.findViewById(R.id.youtube_view);
				return v != null && v.m != null && v.m.isPlaying();
			}
		}));
		return (VideoViewEx13) screen.findViewById(R.id.youtube_view);
	}

	static String source(VideoViewEx13 v) {
		// The URI the app handed to the MediaPlayer, which carries the video id and itag.
		return shadowOf(v.m).getSourceUri().toString();
	}

	static List<HashMap<String, String>> history() {
		// Only rows that SetData has delivered by the time getAllHistory returns are returned.
		// Index 0 is read by the test, so an empty list fails there.
		final List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		new HistroyDatabase(RuntimeEnvironment.getApplication()).getAllHistory(new HistroyDatabase.HistroyListen() {
			public void SetData(List<HashMap<String, String>> data) {
				rows.addAll(data);
			}
		});
		return rows;
	}

	@Test
	public void aRowPlaysInTheNewPlayerWithItsTabsAndGoesIntoHistory() throws Exception {
		main = start();
		tap(main, "on-moons05");
		VideoViewEx13 v = playing(main);

		assertSame(PlayerFragment_v13.class, main.player.getClass());
		// itag=18 is the stream the default player picks. The source is the assert message so a
		// failure shows the actual URI.
		assertTrue(source(v), source(v).startsWith(utls.server + "/videoplayback?id=on-moons05&itag=18&"));
		ViewPager tabs = (ViewPager) main.findViewById(R.id.pager);
		assertTrue(shows(tabs, "An hour-long tour of the moons past the asteroid belt."));
		tabs.setCurrentItem(1);
		assertTrue(shows(tabs, "Watched all of it in one go."));
		tabs.setCurrentItem(2);
		assertTrue(shows(tabs, "How a Probe Slows Down"));
		assertEquals("on-moons05", history().get(0).get("IdVedio"));
		assertEquals("Moons of the Outer Planets", history().get(0).get("title"));
	}

	@Test
	public void theHardwareSettingPlaysInTheApi16Player() throws Exception {
		set("hardware", true);
		main = start();
		tap(main, "on-moons05");
		VideoViewEx13 v = playing(main);

		assertSame(PlayerFragment.class, main.player.getClass());
		assertTrue(v instanceof VideoViewEx14);
		assertTrue(source(v), source(v).startsWith(utls.server + "/videoplayback?id=on-moons05&itag=18&"));
	}

	@Test
	@Config(qualifiers = "large")
	public void aLargeScreenAddsTheAuthorsUploadsTab() throws Exception {
		main = start();
		tap(main, "on-moons05");
		VideoViewEx13 v = playing(main);

		assertSame(PlayerFragmentlarge_v13.class, main.player.getClass());
		// Only the id is checked here, not the itag the large variant picks.
		assertTrue(source(v), source(v).startsWith(utls.server + "/videoplayback?id=on-moons05&"));
		ViewPager tabs = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(main.getString(R.string.More_From_User), tabs.getAdapter().getPageTitle(3));
		tabs.setCurrentItem(3);
		// The uploads tab's fragment is held in the private field grv2 of the player fragment.
		View uploads = ((Fragment) get(main.player, "grv2")).getView();
		assertTrue(shows(uploads, "How a Probe Slows Down"));
	}

	@Test
	public void theResolutionMenuListsTheStreamsAndSwitchesKeepingThePosition() throws Exception {
		main = start();
		tap(main, "on-moons05");
		VideoViewEx13 v = playing(main);
		v.m.seekTo(30000);
		// Lets the seek reach the player before the resolution switch.
		idle(200);

		PopupMenu menu = (PopupMenu) get(main.player, "popup");
		List<Integer> listed = new ArrayList<Integer>();
		// Only visible items count, in menu order; hidden entries for streams the video lacks are
		// left out.
		for (int i = 0; i < menu.getMenu().size(); i++)
			if (menu.getMenu().getItem(i).isVisible())
				listed.add(menu.getMenu().getItem(i).getItemId());

		assertEquals(Arrays.asList(720, 360, 240, 144), listed);
		menu.getMenu().performIdentifierAction(720, 0);
		// The view is looked up on each turn because the switch can hand it a new MediaPlayer. The
		// wait ends once its source carries itag 22.
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				VideoViewEx13 v = (VideoViewEx13) main.findViewById(R.id.youtube_view);
				return v.m != null && v.m.isPlaying() && source(v).contains("&itag=22&");
			}
		}));
		// v.m is read again here, so this is the player the view holds after the switch. Position
		// 30000 or past means the switch resumed from where playback was.
		assertTrue(v.m.getCurrentPosition() >= 30000);
		assertTrue(menu.getMenu().findItem(720).isChecked());
	}

	@Test
	public void subtitlesListTheTracksAndShowTheChosenOne() throws Exception {
		main = start();
		tap(main, "rt-willow01");
		final VideoViewEx13 v = playing(main);

		((PopupMenu) get(main.player, "popup3")).getMenu().performIdentifierAction(223, 0);
		// The language dialog appears asynchronously, so the test waits for it.
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		}));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter languages = dialog.getListView().getAdapter();
		assertEquals("Deutsch", languages.getItem(1));
		shadowOf(dialog).clickOnItem(1);
		final TextView line = (TextView) get(v, "textviewsubs");
		assertTrue(until(new Callable<Boolean>() {
			public Boolean call() {
				// The seek is repeated on every turn because the subtitle line only appears once
				// playback sits at that point.
				v.m.seekTo(5000);
				return "wo das langsame Wasser dreht".equals(line.getText().toString());
			}
		}));
	}

	@Test
	public void copyUrlAndShareGiveTheVideosLink() throws Exception {
		main = start();
		tap(main, "rt-willow01");
		playing(main);

		((PopupMenu) get(main.player, "popup3")).getMenu().performIdentifierAction(8, 0);
		ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("https://www.youtube.com/watch?v=rt-willow01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		main.findViewById(R.id.capture).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		// The share action is wrapped in a chooser, so the real intent is its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("https://www.youtube.com/watch?v=rt-willow01", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void fullScreenShowsThePlayersMenuAndHidesAgain() throws Exception {
		ActivityController<MainActivity> controller = launch();
		main = controller.get();
		tap(main, "rt-willow01");
		VideoViewEx13 v = playing(main);

		// Shows the player's controls so the fullscreen button can be clicked.
		v.show();
		main.findViewById(R.id.fullscreen).performClick();
		assertTrue(main.isFull);
		rotate(controller, "land");
		// In full screen the action bar carries the player's menu; the share item proves it was
		// swapped in.
		Menu menu = find(main.getWindow().getDecorView(), ActionMenuView.class).getMenu();
		assertNotNull(menu.findItem(R.id.action_share));
		menu.performIdentifierAction(8, 0);
		ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("https://www.youtube.com/watch?v=rt-willow01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		v.show();
		main.findViewById(R.id.fullscreen).performClick();
		assertFalse(main.isFull);
		rotate(controller, "port");
		menu = find(main.getWindow().getDecorView(), ActionMenuView.class).getMenu();
		// menu_searc and the visible li layout show the normal screen is back after leaving full
		// screen.
		assertNotNull(menu.findItem(R.id.menu_searc));
		assertEquals(View.VISIBLE, main.findViewById(R.id.li).getVisibility());
	}

	/** The device turning as the player asked: MainActivity handles the change itself. */
	static void rotate(ActivityController<MainActivity> controller, String orientation) throws Exception {
		// The leading "+" adds the orientation to the current qualifiers instead of replacing
		// them. The new configuration is then passed to the running activity rather than
		// recreating it.
		RuntimeEnvironment.setQualifiers("+" + orientation);
		controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		idle(300);
	}

	@Test
	public void thePositionIsBookmarkedOnLeavingAndResumedNextTime() throws Exception {
		ActivityController<MainActivity> controller = launch();
		main = controller.get();
		tap(main, "rt-ferry02");
		// The 200 ms idle lets the seek land before the activity is paused, stopped and destroyed.
		playing(main).m.seekTo(100000);
		idle(200);
		controller.pause().stop().destroy();
		int mark = new BookMarkDatabase(main).getBookmarks("rt-ferry02");
		// The bookmark must be at the seek point or a little past it, allowing for playback during
		// the idles, but below 110000.
		assertTrue(String.valueOf(mark), mark >= 100000 && mark < 110000);

		main = start();
		tap(main, "rt-ferry02");
		assertTrue(playing(main).m.getCurrentPosition() >= mark);
	}

	@Test
	public void withTheNewPlayerOffARowOpensTheOldPlayerForOneVideo() throws Exception {
		set("newplayer", false);
		// Each pass starts a fresh MainActivity, so the intent read is the one this pass's tap
		// started.
		for (boolean hardware : new boolean[] { false, true }) {
			set("hardware", hardware);
			main = start();
			tap(main, "kl-bread03");
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(hardware ? PlayerManegarV_16.class.getName() : PlayerManegarV.class.getName(), intent.getComponent().getClassName());
			Activity old = open(intent);
			VideoViewEx13 v = playing(old);
			assertTrue(source(v), source(v).startsWith(utls.server + "/videoplayback?id=kl-bread03&itag=18&"));
			assertTrue(shows(old.findViewById(R.id.pager), "Does bread rise if the oven starts cold? We try six loaves."));
		}
	}

	@Test
	public void withTheNewPlayerOffAPlaylistPlaysInTheOldPlayerNextAndPrevious() throws Exception {
		set("newplayer", false);
		for (boolean hardware : new boolean[] { false, true }) {
			set("hardware", hardware);
			main = start();
			// Called directly with a single row: the playlist id plus the video that plays first.
			main.onItemClickplaylist("PLriverSessions", 0, playlistRow("PLriverSessions", "rt-willow01"));
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(hardware ? PlayerManegar_16.class.getName() : PlayerManegar.class.getName(), intent.getComponent().getClassName());
			Activity old = open(intent);
			assertTrue(playingVideo(old, "rt-willow01"));
			assertTrue(shows(old.findViewById(R.id.pager), "The first session of spring, two guitars and a cello."));
			VideoViewEx13 v = playing(old);
			v.show();
			old.findViewById(R.id.next).performClick();
			assertTrue(playingVideo(old, "rt-ferry02"));
			v.show();
			old.findViewById(R.id.prev).performClick();
			assertTrue(playingVideo(old, "rt-willow01"));
		}
	}

	/** A playlist page's rows as they reach the host: the playlist and its first video. */
	static ArrayList<HashMap<String, String>> playlistRow(String playlist, String first) {
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("playlistId", playlist);
		row.put("IdVedio", first);
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		rows.add(row);
		return rows;
	}

	/** The activity the intent names, started with it. */
	@SuppressWarnings("unchecked")
	static Activity open(Intent intent) throws Exception {
		// The intent is passed to the builder so getIntent in the old player returns it with its
		// extras.
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup().get();
	}

	static boolean playingVideo(Activity screen, String id) throws Exception {
		return playingVideo(screen.getWindow().getDecorView(), id);
	}

	/**
	 * Accepts either the player view itself or a root to search. Requiring "&" after the id stops
	 * rt-willow01 from matching a source for rt-willow010.
	 */
	static boolean playingVideo(final View screen, final String id) throws Exception {
		return until(new Callable<Boolean>() {
			public Boolean call() {
				VideoViewEx13 v = screen instanceof VideoViewEx13 ? (VideoViewEx13) screen
						: (VideoViewEx13) screen.findViewById(R.id.youtube_view);
				return v != null && v.m != null && v.m.isPlaying() && source(v).contains("?id=" + id + "&");
			}
		});
	}

	@Test
	public void aPlaylistQueuesInTheNewPlayerAndPlaysNextAndPrevious() throws Exception {
		main = start();
		main.onItemClickplaylist("PLriverSessions", 0, playlistRow("PLriverSessions", "rt-willow01"));
		assertTrue(playingVideo(main, "rt-willow01"));
		main.findViewById(R.id.action_queue).performClick();
		View queue = main.findViewById(R.id.simpleDragListview);
		assertTrue(queue.isShown());
		// The queue lists the playlist's other titles.
		assertTrue(shows(queue, "The Last Ferry"));

		queue.findViewById(R.id.audio_player_next).performClick();
		assertTrue(playingVideo(main, "rt-ferry02"));
		queue.findViewById(R.id.audio_player_prev).performClick();
		assertTrue(playingVideo(main, "rt-willow01"));
	}

	@Test
	public void aRowWhoseVideoIsGoneLeavesThePlayerEmpty() throws Exception {
		main = start();
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("IdVedio", "gone0000000");
		row.put("title", "Gone");
		rows.add(row);
		// a feed row whose video has since been taken down
		main.onItemClick("gone0000000", 0, rows, false);
		idle(2000);
		// After 2 s no MediaPlayer was ever attached to the view.
		assertNull(((VideoViewEx13) main.findViewById(R.id.youtube_view)).m);
	}

	@Test
	public void theStreamLookupAsksAgainOnceForAVideoThatIsGone() throws Exception {
		// a service that counts the questions and answers each as the stand-in does for gone0000000
		final List<String> asked = new ArrayList<String>();
		// Port 0 lets the system pick a free port. Every request gets the same failure body.
		HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		service.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				asked.add(ex.getRequestURI().toString());
				byte[] answer = "status=fail&errorcode=150&reason=This+video+is+unavailable.".getBytes("UTF-8");
				ex.sendResponseHeaders(200, answer.length);
				ex.getResponseBody().write(answer);
				ex.close();
			}
		});
		service.start();
		try {
			// utls.server is pointed at this server for the lookup below; tearDown clears it
			// again.
			utls.server = "http://127.0.0.1:" + service.getAddress().getPort();
			assertEquals(0, Utlz.DownloadWebPagef("http://www.youtube.com/get_video_info?video_id=gone0000000").size());
			// Exactly two requests: the plain lookup, then one retry with the extra parameters,
			// and no more.
			assertEquals(Arrays.asList("/get_video_info?video_id=gone0000000",
					"/get_video_info?video_id=gone0000000&el=detailpage&ps=default&eurl=&gl=US&hl=en"), asked);
		} finally {
			// Stops the server even when an assert above has failed.
			service.stop(0);
		}
	}

	@Test
	public void aStreamThatFailsWhilePlayingStopsAndTheNextRowStillPlays() throws Exception {
		main = start();
		tap(main, "kl-bread03");
		MediaPlayer failing = playing(main).m;
		idle(1000);
		// the decoder reports the stream broken
		shadowOf(failing).invokeErrorListener(261, 0);
		// IDLE means the app reset the failed player.
		assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(failing).getState());

		main.onBackPressed();
		idle(500);
		// Tapping another row after going back shows that the failure left nothing that blocks the
		// next playback.
		tap(main, "on-moons05");
		assertTrue(playingVideo(main, "on-moons05"));
	}
}
