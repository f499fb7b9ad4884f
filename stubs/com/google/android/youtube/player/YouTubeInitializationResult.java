package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for the video service's player API: why the player could not start. The player app is
 * not installed, so SERVICE_MISSING is what callers get; its dialog tells the user so.
 */
public enum YouTubeInitializationResult {
	SUCCESS, SERVICE_MISSING;

	public boolean isUserRecoverableError() {
		return this == SERVICE_MISSING;
	}

	public Dialog getErrorDialog(Activity activity, int requestCode) {
		// This dialog offers no install, unlike the player API's dialog.
		return new AlertDialog.Builder(activity)
				.setMessage("The video service's player app is not installed on this device.")
				.setPositiveButton(android.R.string.ok, null).create();
	}
}
