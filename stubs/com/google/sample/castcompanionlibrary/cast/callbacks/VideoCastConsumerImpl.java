package com.google.sample.castcompanionlibrary.cast.callbacks;

import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.ApplicationMetadata;

/**
 * Stand-in for the cast companion library's VideoCastConsumerImpl (not served): the cast events a
 * consumer may override, all empty. No cast device is rebuilt, so none of them is ever called.
 */
public class VideoCastConsumerImpl {
	public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
	}

	public void onApplicationDisconnected(int errorCode) {
	}

	public void onDisconnected() {
	}

	public void onFailed(int resourceId, int statusCode) {
	}

	public void onConnectionSuspended(int cause) {
	}

	public void onConnectivityRecovered() {
	}

	public void onCastDeviceDetected(MediaRouter.RouteInfo info) {
	}

	public void onRemoteMediaPlayerMetadataUpdated() {
	}

	public void onRemoteMediaPlayerStatusUpdated() {
	}
}
