package com.Prinevik.playervxm;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;

import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;

import java.io.IOException;

/**
 * The player of the DASH screens (VideoViewEx16): plays the picture stream itself and, when the
 * manifest gives the sound as a stream of its own, that stream in a second MediaPlayer that
 * follows it (start, pause, seek, volume, stop, release). It reports prepared once both are.
 */
public class DemoPlayer extends MediaPlayer {

	private Context context;
	private MediaPlayer audio;
	private MediaPresentationDescription manifest;
	private boolean videoPrepared, audioPrepared;
	private OnPreparedListener mOnPreparedListener;

	public DemoPlayer(Context context) {
		this.context = context;
		// The listener goes to super directly because this class overrides setOnPreparedListener
		// to hold the caller's listener instead; the caller hears only through bothPrepared.
		super.setOnPreparedListener(bothPrepared);
	}

	/**
	 * Sets the streams; pathaudio is null when the picture stream carries the sound.
	 */
	void setDataSource(String pathaudio, String pathvideo, MediaPresentationDescription manifest)
			throws IOException {
		this.manifest = manifest;
		// This is MediaPlayer's own setDataSource(Context, Uri). Going through
		// VideoViewSurface.Url sends addresses that begin with "http" through utls.Url.
		setDataSource(context, VideoViewSurface.Url(pathvideo));
		if (pathaudio != null) {
			audio = new MediaPlayer();
			audio.setOnPreparedListener(bothPrepared);
			audio.setDataSource(context, VideoViewSurface.Url(pathaudio));
		}
	}

	private OnPreparedListener bothPrepared = new OnPreparedListener() {
		public void onPrepared(MediaPlayer mp) {
			// The players are told apart by identity: the sound player is audio, and any other
			// report comes from this picture player.
			if (mp == audio)
				audioPrepared = true;
			else
				videoPrepared = true;
			// With no sound stream, the picture alone is enough. Each report sets only its own
			// flag, so the order in which the two arrive does not matter.
			if (videoPrepared && (audio == null || audioPrepared) && mOnPreparedListener != null)
				mOnPreparedListener.onPrepared(DemoPlayer.this);
		}
	};

	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
		mOnPreparedListener = listener;
	}

	@Override
	public void prepareAsync() {
		// Both players prepare at the same time; readiness is reported only after both have
		// reported at 51.
		super.prepareAsync();
		if (audio != null)
			audio.prepareAsync();
	}

	@Override
	public void start() {
		super.start();
		if (audio != null)
			audio.start();
	}

	@Override
	public void pause() {
		super.pause();
		if (audio != null)
			audio.pause();
	}

	@Override
	public void seekTo(int msec) {
		super.seekTo(msec);
		if (audio != null)
			audio.seekTo(msec);
	}

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		super.setVolume(leftVolume, rightVolume);
		if (audio != null)
			audio.setVolume(leftVolume, rightVolume);
	}

	@Override
	public void stop() {
		super.stop();
		if (audio != null)
			audio.stop();
	}

	@Override
	public void release() {
		super.release();
		if (audio != null)
			audio.release();
		// With the field cleared, later calls that follow the sound player skip it.
		audio = null;
	}

	/**
	 * The player of the picture, whose sound player follows it.
	 */
	public MediaPlayer getPlayer() {
		return this;
	}

	/**
	 * Fills a resolution menu with the picture streams the manifest offers, one checkable item per
	 * height with the height as its id, as VideoViewEx13's controller fills its menu.
	 */
	public void Fillpopup(PopupMenu popup) {
		popup.getMenu().clear();
		if (manifest == null)
			return;
		for (MediaPresentationDescription.Representation r : manifest.representations) {
			// There is one item per distinct height, so streams that differ only in bandwidth
			// share an item. The item id is the height, so a choice gives the height back.
			if (r.mimeType != null && r.mimeType.startsWith("video/") && popup.getMenu().findItem(r.height) == null)
				popup.getMenu().add(1, r.height, Menu.NONE, r.height + "p");
		}
		// Group 1 is exclusive, so checking one height unchecks the others.
		popup.getMenu().setGroupCheckable(1, true, true);
		// No item is checked when the current height matches none of them, as before prepare when
		// the height is 0.
		if (popup.getMenu().findItem(getVideoHeight()) != null)
			popup.getMenu().findItem(getVideoHeight()).setChecked(true);
	}
}
