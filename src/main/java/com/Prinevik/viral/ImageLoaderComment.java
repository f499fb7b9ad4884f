package com.Prinevik.viral;

import android.content.Context;

// The comment lists' loader is the same loader as ImageLoaderEx.
public class ImageLoaderComment extends ImageLoaderEx {

	/**
	 * Its own memory cache; the file cache directory is shared with every loader.
	 */
	public ImageLoaderComment(Context context) {
		super(context);
	}
}
