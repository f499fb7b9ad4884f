package com.Prinevik.playervxm;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;

import java.io.IOException;

/**
 * The picture of VideoViewEx16: a VideoViewSurface that plays through a DemoPlayer, from one
 * address, from an audio and a video address, or from a DASH manifest.
 */
public class VideoViewSurfaceExo extends VideoViewSurface {

	public MediaPresentationDescription manifest;
	private String pathaudio, pathvideo;

	public VideoViewSurfaceExo(Context context) {
		super(context);
	}

	public VideoViewSurfaceExo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public DemoPlayer getMediaplayer() {
		// The cast holds only while every player set on this view is a DemoPlayer; newPlayer
		// always makes one.
		return (DemoPlayer) super.getMediaplayer();
	}

	public void setVideoPath(String path) {
		setVideoPath(null, path);
	}

	public void setVideoPath(String pathaudio, String pathvideo) {
		// The paths must be set before setVideoURI, because newPlayer reads them.
		this.pathaudio = pathaudio;
		this.pathvideo = pathvideo;
		// The video path becomes mUri, which a takeover compares against.
		setVideoURI(Uri.parse(pathvideo));
	}

	/**
	 * Plays the manifest's best sound stream with its best picture stream (highest bandwidth).
	 */
	public void setVideoURI(MediaPresentationDescription manifest) {
		this.manifest = manifest;
		MediaPresentationDescription.Representation audio = null, video = null;
		for (MediaPresentationDescription.Representation r : manifest.representations) {
			if (r.mimeType == null)
				continue;
			// else-if keeps a sound stream out of the picture check. On equal bandwidth, the first
			// stream seen is kept.
			if (r.mimeType.startsWith("audio/") && (audio == null || r.bandwidth > audio.bandwidth))
				audio = r;
			else if (r.mimeType.startsWith("video/") && (video == null || r.bandwidth > video.bandwidth))
				video = r;
		}
		// A sound-only manifest is played as a single path. With neither kind of stream, the
		// current player is left untouched.
		if (video == null) {
			if (audio != null)
				setVideoPath(audio.url);
			return;
		}
		setVideoPath(audio != null ? audio.url : null, video.url);
	}

	@Override
	protected DemoPlayer newPlayer() throws IOException {
		DemoPlayer player = new DemoPlayer(getContext());
		player.setDataSource(pathaudio, pathvideo, manifest);
		return player;
	}

	/**
	 * Takes over player (none: the one this view had is left to whoever holds it now) with the
	 * streams it plays.
	 */
	public void SetMediaplayer(DemoPlayer player, Uri uri, String pathaudio, String pathvideo,
			MediaPresentationDescription manifest) {
		this.pathaudio = pathaudio;
		this.pathvideo = pathvideo;
		this.manifest = manifest;
		// The fields go in first, so a later newPlayer, as in Restart, opens these streams.
		SetMediaplayer(player, uri);
	}

	public String pathaudio() {
		return pathaudio;
	}

	public String pathvideo() {
		return pathvideo;
	}
}
