package com.Prinevik.viral;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.Arrays;

/**
 * The media buttons (headset, lock screen) and the notification buttons of the pop-up player:
 * each key press becomes the "command" the running player service carries out in
 * onStartCommand, with the notification's "buttonId" passed on.
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		send(context, intent, "com.Prinevik.viral.PlayerPopupService", "com.Prinevik.viral.PlayerPopupService_16");
	}

	static void send(Context context, Intent intent, String... services) {
		KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		// Only the key-down of a media-button broadcast counts, so one press sends one command.
		if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) || event == null
				|| event.getAction() != KeyEvent.ACTION_DOWN)
			return;
		String command;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_HEADSETHOOK:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			command = "togglepause";
			break;
		case KeyEvent.KEYCODE_MEDIA_PLAY:
			command = "play";
			break;
		case KeyEvent.KEYCODE_MEDIA_PAUSE:
			command = "pause";
			break;
		case KeyEvent.KEYCODE_MEDIA_NEXT:
			command = "next";
			break;
		case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
			command = "previous";
			break;
		case KeyEvent.KEYCODE_MEDIA_STOP:
			command = "stop";
			break;
		case KeyEvent.KEYCODE_0: // the notification's repeat button
			command = "cyclerepeat";
			break;
		default:
			// Any other key is ignored.
			return;
		}
		// Only a service that is running gets the command: starting one would open an empty player.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Every running service whose class name is in services gets the command; buttonId is 0
		// when the intent carries none.
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE))
			if (Arrays.asList(services).contains(info.service.getClassName()))
				context.startService(new Intent().setComponent(info.service).putExtra("command", command)
						.putExtra("buttonId", intent.getIntExtra("buttonId", 0)));
	}
}
