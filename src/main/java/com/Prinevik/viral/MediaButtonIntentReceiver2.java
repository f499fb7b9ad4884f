package com.Prinevik.viral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// The same for the players of PlayerPopupService2 and its API 16 and ExoPlayer forms.
public class MediaButtonIntentReceiver2 extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// These names must be the services' full class names, as they are compared with the
		// running services' names.
		MediaButtonIntentReceiver.send(context, intent, "com.Prinevik.viral.PlayerPopupService2",
				"com.Prinevik.viral.PlayerPopupService2_16", "com.Prinevik.viral.PlayerPopupService2_16exo");
	}
}
