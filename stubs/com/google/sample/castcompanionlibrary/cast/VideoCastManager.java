package com.google.sample.castcompanionlibrary.cast;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.sample.castcompanionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.google.sample.castcompanionlibrary.cast.exceptions.CastException;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;
import com.google.sample.castcompanionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cast companion library's VideoCastManager (not served). A cast device is not
 * rebuilt: no device is ever found or connected, isConnected() is false, and every call that needs
 * a device throws NoConnectionException, so callers take their no-device path.
 */
public class VideoCastManager {
	private static VideoCastManager sInstance;
	private final List<VideoCastConsumerImpl> mConsumers = new ArrayList<VideoCastConsumerImpl>();

	private VideoCastManager() {
	}

	public static VideoCastManager initialize(Context context, String applicationId, Class<?> targetActivity,
			String dataNamespace) {
		if (sInstance == null) {
			sInstance = new VideoCastManager();
		}
		return sInstance;
	}

	/** No device features to switch on. */
	public void enableFeatures(int capabilities) {
	}

	/** Nothing here uses a context: no device is ever looked for. */
	public void setContext(Context context) {
	}

	public boolean isConnected() {
		return false;
	}

	/** The button stays as its owner sets it: no device is ever offered. */
	public void addMediaRouterButton(MediaRouteButton button) {
	}

	/** Returns the menu's cast item, hidden since no device is ever found. */
	public MenuItem addMediaRouterButton(Menu menu, int menuResourceId) {
		MenuItem item = menu.findItem(menuResourceId);
		if (item != null) {
			item.setVisible(false);
		}
		return item;
	}

	/** There is no earlier session to join. */
	public void reconnectSessionIfPossible(Context context, boolean showDialog) {
	}

	public void addVideoCastConsumer(VideoCastConsumerImpl listener) {
		if (listener != null && !mConsumers.contains(listener)) {
			mConsumers.add(listener);
		}
	}

	public int getPlaybackStatus() {
		return MediaStatus.PLAYER_STATE_UNKNOWN;
	}

	public int getIdleReason() {
		return MediaStatus.IDLE_REASON_NONE;
	}

	public long getCurrentMediaPosition() throws TransientNetworkDisconnectionException, NoConnectionException {
		throw new NoConnectionException();
	}

	public long getMediaDuration() throws TransientNetworkDisconnectionException, NoConnectionException {
		throw new NoConnectionException();
	}

	public boolean isRemoteMoviePlaying() throws TransientNetworkDisconnectionException, NoConnectionException {
		throw new NoConnectionException();
	}

	public void seek(int position) throws TransientNetworkDisconnectionException, NoConnectionException {
		throw new NoConnectionException();
	}

	public void play() throws CastException, TransientNetworkDisconnectionException, NoConnectionException {
		throw new NoConnectionException();
	}

	public void pause() throws CastException, TransientNetworkDisconnectionException, NoConnectionException {
		throw new NoConnectionException();
	}

	public void setVolume(double volume) throws CastException, TransientNetworkDisconnectionException,
			NoConnectionException {
		throw new NoConnectionException();
	}

	public void loadMedia(MediaInfo media, boolean autoPlay, int position)
			throws TransientNetworkDisconnectionException, NoConnectionException {
		throw new NoConnectionException();
	}

	public void removeDataChannel() throws TransientNetworkDisconnectionException, NoConnectionException {
		throw new NoConnectionException();
	}
}
