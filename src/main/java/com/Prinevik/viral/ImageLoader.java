package com.Prinevik.viral;

import android.app.Service;
import android.graphics.Bitmap;

// Hands the image to a service instead of a view, for its notification.
public class ImageLoader extends ImageLoaderEx {

	public interface Loader {
		void onLoaded(Bitmap bitmap);
	}

	public ImageLoader(Service service) {
		super(service);
	}

	// onLoaded is called on the main thread, and only when the image could be loaded.
	public void DisplayImage(final String url, final Loader loader) {
		// On the shared pool, since getBitmap may download.
		executorService.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				// When the load fails the loader never hears back.
				if (bitmap != null)
					handler.post(new Runnable() {
						public void run() {
							loader.onLoaded(bitmap);
						}
					});
			}
		});
	}
}
