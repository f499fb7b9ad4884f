package com.Prinevik.playervxm;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.util.AttributeSet;

import com.google.sample.castcompanionlibrary.cast.VideoCastManager;

/**
 * The player's cast button. It shows only while a cast device is at hand: right away when the
 * cast manager is already connected, otherwise once the player's cast consumer detects a device.
 */
public class MediaRouteButtonex extends MediaRouteButton {

	public MediaRouteButtonex(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void SetCast(VideoCastManager castManager) {
		// This reads the connection state once, at the time of the call; it does not keep
		// following it.
		setVisibility(castManager.isConnected() ? VISIBLE : GONE);
	}
}
