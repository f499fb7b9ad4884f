package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the cast SDK's MediaMetadata (play-services-cast, not usable): a media item's titles and images. */
public class MediaMetadata {
	public static final int MEDIA_TYPE_MOVIE = 1;

	public static final String KEY_TITLE = "title";
	public static final String KEY_SUBTITLE = "subtitle";
	public static final String KEY_STUDIO = "studio";

	private final int mMediaType;
	private final Bundle mValues = new Bundle();
	private final List<WebImage> mImages = new ArrayList<WebImage>();

	public MediaMetadata(int mediaType) {
		mMediaType = mediaType;
	}

	/**
	 * Stored but never readable here, unlike the cast SDK, whose getString() returns it.
	 */
	public void putString(String key, String value) {
		mValues.putString(key, value);
	}

	public void addImage(WebImage image) {
		mImages.add(image);
	}
}
