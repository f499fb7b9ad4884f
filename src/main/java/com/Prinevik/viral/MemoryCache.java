package com.Prinevik.viral;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The loaded images kept in memory by their URL, the least recently used going first once they
 * fill an eighth of the memory the app may use.
 */
public class MemoryCache extends LruCache<String, Bitmap> implements com.android.volley.toolbox.ImageLoader.ImageCache {

	public MemoryCache() {
		// The budget is in bytes: a 64 MB heap limit gives 8 MB of images.
		super((int) (Runtime.getRuntime().maxMemory() / 8));
	}

	@Override
	protected int sizeOf(String url, Bitmap bitmap) {
		// Counted in bytes to match the budget: 100 rows of 400 bytes count 40000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
