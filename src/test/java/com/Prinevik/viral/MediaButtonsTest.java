package com.Prinevik.viral;

import static com.Prinevik.viral.PlayTest.idle;
import static com.Prinevik.viral.PlayTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.VideoViewEx13;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/**
 * What goes on around the player: sound in the background when the home setting says so, a phone
 * call, the headset and lock screen buttons, and the cast button with no device at hand.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaButtonsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	// the service the new player binds to, as the system made it
	private PlayerPopupService2 background;

	@Before
	public void setUp() {
		PlayTest.setUpPlayers();
		background = PlayTest.bindable(PlayerPopupService2.class);
	}

	@After
	public void tearDown() {
		utls.server = null;
	}

	/** The system's list of running services, which the button receivers look in. */
	static void running(Class<?>... services) {
		List<ActivityManager.RunningServiceInfo> list = new ArrayList<ActivityManager.RunningServiceInfo>();
		for (Class<?> s : services) {
			ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
			info.service = new ComponentName(RuntimeEnvironment.getApplication(), s);
			list.add(info);
		}
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setServices(list);
	}

	/** The system handing the running service the command sent to it. */
	void deliver(Service service) {
		Intent intent = shadowOf(app).getNextStartedService();
		while (intent.getStringExtra("command") == null)
			intent = shadowOf(app).getNextStartedService();
		service.onStartCommand(intent, 0, 2);
	}

	/** A play / pause button press as the system hands it to the receiver. */
	void press(Class<?> receiver) {
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(new ComponentName(app, receiver))
				.putExtra("buttonId", 1)
				.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void leavingTheAppKeepsTheSoundOnlyWhenTheHomeSettingSaysSo() throws Exception {
		for (boolean hardware : new boolean[] { false, true })
			for (String home : new String[] { "1", "0" }) {
				set("hardware", hardware);
				set("home", home);
				Service service = hardware ? PlayTest.bindable(PlayerPopupService2_16.class) : PlayTest.bindable(PlayerPopupService2.class);
				ActivityController<MainActivity> controller = PlayTest.launch();
				PlayTest.tap(controller.get(), "rt-willow01");
				MediaPlayer m = PlayTest.playing(controller.get()).m;

				controller.pause().stop();
				idle(500);
				assertEquals(home.equals("1"), m.isPlaying());
				if (home.equals("1"))
					assertEquals(1203, shadowOf(service).getLastForegroundNotificationId());
				controller.destroy();
			}
	}

	@Test
	public void aRingingPhonePausesThePlayerAndTheFloatingPlayer() throws Exception {
		MainActivity main = PlayTest.start();
		PlayTest.tap(main, "rt-willow01");
		MediaPlayer player = PlayTest.playing(main).m;
		new PopPlayerManegar(main, "kl-bread03", "mp4", 360, 1);
		PopupTest.startService();
		MediaPlayer popup = PopupTest.popup().m;

		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		assertFalse(player.isPlaying());
		assertFalse(popup.isPlaying());
		// the call ends: the floating player plays on, and one paused by the user stays paused
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		assertTrue(popup.isPlaying());
		PopupTest.popup().findViewById(R.id.pause).performClick();
		assertFalse(popup.isPlaying());
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		assertFalse(popup.isPlaying());
	}

	@Test
	public void theHeadsetAndNotificationButtonsPauseAndPlayThePlayerAndTheFloatingPlayer() throws Exception {
		MainActivity main = PlayTest.start();
		PlayTest.tap(main, "rt-willow01");
		MediaPlayer player = PlayTest.playing(main).m;
		running(PlayerPopupService2.class);

		// the headset, through the receiver the player's service registered with the AudioManager
		press(MediaButtonIntentReceiverlock2.class);
		deliver(background);
		assertFalse(player.isPlaying());
		press(MediaButtonIntentReceiverlock2.class);
		deliver(background);
		assertTrue(player.isPlaying());

		new PopPlayerManegar(main, "kl-bread03", "mp4", 360, 1);
		ServiceController<? extends Service> floating = PopupTest.startService();
		MediaPlayer popup = PopupTest.popup().m;
		running(PlayerPopupService.class);
		// the floating player's notification's play button
		press(MediaButtonIntentReceiver.class);
		deliver(floating.get());
		assertFalse(popup.isPlaying());
		assertTrue(player.isPlaying());
	}

	@Test
	public void theCastButtonFindsNoDeviceAndThePlayerPlaysHere() throws Exception {
		MainActivity main = PlayTest.start();
		PlayTest.tap(main, "rt-willow01");
		VideoViewEx13 v = PlayTest.playing(main);

		assertEquals(View.GONE, main.findViewById(R.id.media_route_button).getVisibility());
		v.show();
		assertEquals(View.GONE, v.findViewById(R.id.media_route_button).getVisibility());
		assertTrue(v.m.isPlaying());
	}
}
