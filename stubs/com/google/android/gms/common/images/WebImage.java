package com.google.android.gms.common.images;

import android.net.Uri;

/** Stand-in for play-services' WebImage (not usable here): an image at a web address. */
public final class WebImage {
	private final Uri mUrl;

	public WebImage(Uri url) {
		mUrl = url;
	}
}
