/*
 * A broadcast receiver whose onReceive does nothing, so every broadcast it gets is ignored.
 */
package com.Prinevik.viral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadServiceReceiver extends BroadcastReceiver {

	public DownloadServiceReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
