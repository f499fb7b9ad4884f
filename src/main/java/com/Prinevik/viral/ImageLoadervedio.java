package com.Prinevik.viral;

import android.content.Context;

/**
 * ImageLoaderEx's loading as it is, plus clearmemory.
 */
public class ImageLoadervedio extends ImageLoaderEx {

	public ImageLoadervedio(Context context) {
		super(context);
	}

	// Frees the memory only; the file cache stays.
	public void clearmemory() {
		memoryCache.evictAll();
	}
}
