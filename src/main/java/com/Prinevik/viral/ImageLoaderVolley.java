package com.Prinevik.viral;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.Prinevik.YTplayerP.R;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One Volley image loader and request queue for the whole app, with the images kept in a
 * MemoryCache.
 */
public class ImageLoaderVolley extends com.android.volley.toolbox.ImageLoader {

	/**
	 * Static: one loader for the app, keeping the Resources of its first caller.
	 */
	private static ImageLoaderVolley imageLoader;
	private static RequestQueue requestQueue;
	private RequestQueue queue;
	private Resources resources;
	// The last URL asked for each view, so a recycled row never shows an older image.
	private Map<ImageView, String> imageViews = new WeakHashMap<ImageView, String>();

	private ImageLoaderVolley(RequestQueue queue, Resources resources) {
		super(queue, new MemoryCache());
		this.queue = queue;
		this.resources = resources;
	}

	public static ImageLoaderVolley getImageLoader(FragmentActivity activity, Resources resources) {
		if (imageLoader == null)
			imageLoader = new ImageLoaderVolley(getRequestQueue(activity), resources);
		return imageLoader;
	}

	/** The app's one request queue, on the application context, for the images and the other requests. */
	public static RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		return requestQueue;
	}

	/**
	 * Shows a placeholder until the image arrives: 0 nothing, 1 the empty profile picture of user
	 * images, 2 the black of a channel banner. Called on the main thread.
	 */
	public void get(String url, final ImageView imageView, int placeholder) {
		imageView.setImageDrawable(placeholder == 1 ? resources.getDrawable(R.drawable.empty_profile_halo_large)
				: new ColorDrawable(placeholder == 2 ? Color.BLACK : Color.TRANSPARENT));
		// utls.Url's result is the request and the key compared below.
		final String request = utls.Url(url);
		// Recorded before the null return, so a null url still stops an older image from landing
		// on this view.
		imageViews.put(imageView, request);
		if (request == null)
			return;
		get(request, new ImageListener() {
			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				// The first, immediate answer may have no bitmap yet; the placeholder then stays.
				if (response.getBitmap() != null && request.equals(imageViews.get(imageView)))
					imageView.setImageBitmap(response.getBitmap());
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

	// While a list flings, the queue stops taking new requests.
	public void startProcessingQueue() {
		// Acts on the shared queue, and with it on every request the app sends through it.
		queue.start();
	}

	public void stopProcessingQueue() {
		queue.stop();
	}
}
