/*
 * Puts each player view on a bare FragmentActivity, starts a video from VideoServiceStandIn and
 * checks the MediaPlayer's state against the calls logged from the view's Playerlestiner. setUp
 * fixes every stream's length and points the static utls.server at a fresh service, and tearDown
 * clears it again. The play helper returns once the log holds OnStart, so most tests begin with a
 * playing player. The popup, surface and DASH tests then drive the view's player handover and
 * surface callbacks by hand.
 */
package com.Prinevik.playervxm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.SeekBar;

import com.Prinevik.viral.utls;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription.Representation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import standin.VideoServiceStandIn;

/**
 * The player views (VideoViewEx13, and VideoViewEx14 of the API 16 screens): a video's stream
 * reaches the MediaPlayer, play, pause, seek and the playlist's next and previous reach the
 * player and the screen's Playerlestiner, and a playing player survives the moves between views
 * and surfaces. ShadowMediaPlayer stands for the decoder: every stream plays 214 s.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

	private FragmentActivity activity;
	// every call the views made on their Playerlestiner, with its arguments
	private List<String> heard = new ArrayList<String>();
	/**
	 * A dynamic proxy with no real listener behind it: each call is logged into heard and returns
	 * null, and the tests assert on those log strings.
	 */
	private Playerlestiner pl = (Playerlestiner) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { Playerlestiner.class }, new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) {
					// Arrays.asList(args) prints as "[a, b, c]", so OnPlaypause(id, m, false) is
					// logged as "OnPlaypause[rt-willow01, <m>, false]"; a call without arguments
					// has null args and is logged as its bare name.
					heard.add(method.getName() + (args == null ? "" : Arrays.asList(args)));
					return null;
				}
			});

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// Every data source reports 214000 ms, that is 214 s, whatever the address.
				return new ShadowMediaPlayer.MediaInfo(214000, 0);
			}
		});
		// setup() takes the activity through create, start and resume, so a view set as its
		// content is attached and shown.
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		utls.setServer(activity, VideoServiceStandIn.start());
	}

	@After
	public void tearDown() {
		// utls.server is static; clearing it keeps this test's service out of the next test.
		utls.server = null;
	}

	/** A view on the screen, playing the video id as the screens start it. */
	private <T extends VideoViewEx13> T play(T view, String id) throws InterruptedException {
		activity.setContentView(view);
		view.SetPlayerlestiner(pl);
		view.SetIdVedio(id, "mp4", 360, null);
		// the stream addresses are fetched on a thread and handed to the main looper
		for (int i = 0; i < 200 && !heard.toString().contains("OnStart"); i++) {
			// Up to 200 rounds of idling the main looper and sleeping 50 ms, about 10 s. If
			// OnStart never arrives the helper returns anyway, and the test's own assertions fail.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return view;
	}

	private String last() {
		// Throws IndexOutOfBoundsException when nothing was heard yet.
		return heard.get(heard.size() - 1);
	}

	@Test
	public void theVideosStreamReachesTheMediaPlayerAndPlays() throws Exception {
		VideoViewEx14 view = play(new VideoViewEx14(activity, null), "rt-willow01");

		MediaPlayer m = view.getPlayer().getMediaplayer();
		String source = shadowOf(m).getSourceUri().toString();
		// play asked for mp4 at height 360, and the address the service gives back for that
		// request carries itag=18.
		assertTrue(source, source.startsWith(utls.server + "/videoplayback?id=rt-willow01&itag=18&"));
		assertTrue(m.isPlaying());
		// OnPrepared may appear anywhere in the log, but OnStart must be the latest call.
		assertTrue(heard.toString(), heard.contains("OnPrepared[rt-willow01, " + m + "]"));
		assertEquals("OnStart[rt-willow01, " + m + "]", last());
	}

	@Test
	public void pausePlayAndSeekReachThePlayerAndTheListener() throws Exception {
		VideoViewEx13 view = play(new VideoViewEx13(activity, null), "rt-willow01");
		MediaPlayer m = view.m;
		view.show();

		// The pause button toggles: the first click pauses and reports false, the second resumes
		// and reports true.
		view.findViewById(R.id.pause).performClick();
		assertFalse(m.isPlaying());
		assertEquals("OnPlaypause[rt-willow01, " + m + ", false]", last());

		view.findViewById(R.id.pause).performClick();
		assertTrue(m.isPlaying());
		assertEquals("OnPlaypause[rt-willow01, " + m + ", true]", last());

		// a drag of the seek bar to 1:00 (it counts seconds)
		SeekBar seek = (SeekBar) view.findViewById(R.id.mediacontroller_progress);
		SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
		// Starting a drag pauses playback; progress 60 is in seconds, so stopping the drag seeks
		// to 60000 ms (60000 / 1000 = 60) and, once the looper runs, resumes and reports true.
		drag.onStartTrackingTouch(seek);
		assertFalse(m.isPlaying());
		drag.onProgressChanged(seek, 60, true);
		drag.onStopTrackingTouch(seek);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(60, m.getCurrentPosition() / 1000);
		assertTrue(m.isPlaying());
		assertEquals("OnPlaypause[rt-willow01, " + m + ", true]", last());
	}

	@Test
	public void nextAndPreviousWalkThePlaylistForTheListener() throws Exception {
		VideoViewEx14 view = play(new VideoViewEx14(activity, null), "rt-willow01");
		MediaPlayer m = view.m;
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (String id : new String[] { "rt-willow01", "rt-ferry02", "kl-bread03" }) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("IdVedio", id);
			list.add(row);
		}
		// Each row is keyed "IdVedio". SeekTrack(0) makes the first row current, so NextTrack
		// reports index 1, then 2, and PerviousTrack goes back to 1.
		view.SetPlayList(list);
		view.SeekTrack(0);

		view.NextTrack();
		// The same m appears in every call, so the view keeps one MediaPlayer across tracks.
		assertEquals("OnNext[rt-ferry02, " + m + ", 1]", last());
		view.NextTrack();
		assertEquals("OnNext[kl-bread03, " + m + ", 2]", last());
		view.PerviousTrack();
		assertEquals("OnPrevious[rt-ferry02, " + m + ", 1]", last());
	}

	@Test
	public void aPopupTakesOverThePlayingPlayerWithoutOpeningTheStreamAgain() throws Exception {
		VideoViewEx14 screen = play(new VideoViewEx14(activity, null), "rt-willow01");
		MediaPlayer m = screen.getPlayer().getMediaplayer();
		m.seekTo(30000);
		// The screen view is switched to StillBuffer before its player is taken.
		screen.SettypeSurface(VideoView.StillBuffer);

		VideoViewEx14 popup = new VideoViewEx14(activity, null);
		activity.setContentView(popup);
		popup.SetPlayerlestiner(pl);
		// as the screens hand a video to the popup
		YoutubeItem urlv = screen.GetDataUrlValid();
		// The id is set on the stream data so the popup's OnStart carries it.
		urlv.Publish_Video = "rt-willow01";
		popup.SetMediaplayer(screen.getPlayer().getMediaplayer(), screen.getPlayer().mUri());
		// The popup gets the running player, its uri and the 30000 ms position. A reopened stream
		// would mean a new MediaPlayer, so the assertSame checks below fail in that case.
		popup.SetUrlsMenual(urlv, screen.GetDataUrl(), 30000);
		shadowOf(Looper.getMainLooper()).idle();

		assertSame(m, popup.getPlayer().getMediaplayer());
		assertSame(m, popup.m);
		assertTrue(m.isPlaying());
		assertEquals(30000, m.getCurrentPosition());
		assertEquals("OnStart[rt-willow01, " + m + "]", last());
	}

	@Test
	public void onlyADestroyedSurfaceTakesThePlayerWithIt() throws Exception {
		VideoViewEx14 view = play(new VideoViewEx14(activity, null), "rt-willow01");
		MediaPlayer m = view.getPlayer().getMediaplayer();
		// The texture exists only to pass through the surface callbacks by hand.
		SurfaceTexture texture = new SurfaceTexture(0);
		view.getPlayer().onSurfaceTextureAvailable(texture, 640, 360);

		// leaving for the home screen with sound only
		view.SettypeSurface(VideoView.StillAudio);
		// With StillAudio, a destroyed surface leaves the same player playing.
		view.getPlayer().onSurfaceTextureDestroyed(texture);
		assertSame(m, view.getPlayer().getMediaplayer());
		assertTrue(m.isPlaying());

		view.getPlayer().onSurfaceTextureAvailable(texture, 640, 360);
		view.SettypeSurface(VideoView.DestroySurface);
		// With DestroySurface the same callback releases the player. getMediaplayer turns null and
		// the shadow reaches END, the state after release().
		view.getPlayer().onSurfaceTextureDestroyed(texture);
		assertNull(view.getPlayer().getMediaplayer());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(m).getState());
	}

	@Test
	public void aDashManifestsBestSoundAndPicturePlayAndPauseTogether() throws Exception {
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				// Players are recorded in the order they are constructed, so the picture player
				// comes first and the sound player second.
				players.add(player);
			}
		});
		VideoViewEx16 view = new VideoViewEx16(activity, null);
		activity.setContentView(view);
		String dash = utls.server + "/dash/rt-willow01/";
		VideoViewSurfaceExo picture = view.getPlayer();
		// Each kind is listed with its lower bitrate first for audio and its higher first for
		// video. Only v720 (1200000) and a128 (128000) are expected, the better one of each kind
		// whatever its place in the list.
		picture.setVideoURI(new MediaPresentationDescription(214000, Arrays.asList(
				new Representation("audio/mp4", 64000, 0, 0, dash + "a64"),
				new Representation("video/mp4", 1200000, 1280, 720, dash + "v720"),
				new Representation("audio/mp4", 128000, 0, 0, dash + "a128"),
				new Representation("video/mp4", 400000, 640, 360, dash + "v360"))));
		shadowOf(Looper.getMainLooper()).idle();

		// Exactly two players are built, one for the picture and one for the sound.
		assertEquals(2, players.size());
		assertSame(picture.getMediaplayer(), players.get(0));
		assertEquals(dash + "v720", shadowOf(players.get(0)).getSourceUri().toString());
		assertEquals(dash + "a128", shadowOf(players.get(1)).getSourceUri().toString());
		// start and pause are called on the picture view alone and must reach both players.
		picture.start();
		assertTrue(players.get(0).isPlaying() && players.get(1).isPlaying());
		picture.pause();
		assertFalse(players.get(0).isPlaying() || players.get(1).isPlaying());
	}
}
