package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.Prinevik.viral.MemoryCache;
import com.Prinevik.viral.utls;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the early Glide API the code calls (only Glide 3.4+, with another API, is served):
 * Glide.load(url).placeholder(resId).into(imageView[, fade]) and
 * Glide.get().getImageManager(context).clearMemory(). The loading is handed on to Volley's
 * ImageLoader with the app's MemoryCache; every address goes through utls.Url. A view shows the
 * placeholder (or nothing) until its picture arrives; a view given a new address drops its earlier
 * request, so a recycled row never gets the old row's picture. into(view, fade) with fade != 0
 * fades the picture in.
 */
public class Glide {
	private static final Glide sGlide = new Glide();
	private static final Map<ImageView, ImageLoader.ImageContainer> sRequests =
			new WeakHashMap<ImageView, ImageLoader.ImageContainer>();
	private ImageManager mImageManager;

	private Glide() {
	}

	public static Glide get() {
		return sGlide;
	}

	public ImageManager getImageManager(Context context) {
		if (mImageManager == null) {
			mImageManager = new ImageManager(context.getApplicationContext());
		}
		return mImageManager;
	}

	public static Request load(String url) {
		return new Request(url);
	}

	public static class Request {
		private final String mUrl;
		private int mPlaceholder;

		Request(String url) {
			mUrl = url;
		}

		public Request placeholder(int resourceId) {
			mPlaceholder = resourceId;
			return this;
		}

		public void into(ImageView view) {
			into(view, 0);
		}

		public void into(final ImageView view, final int fade) {
			ImageLoader.ImageContainer previous = sRequests.remove(view);
			if (previous != null) {
				previous.cancelRequest();
			}
			if (mPlaceholder != 0) {
				view.setImageResource(mPlaceholder);
			} else {
				view.setImageDrawable(null);
			}
			if (mUrl == null) {
				return;
			}
			ImageLoader loader = sGlide.getImageManager(view.getContext()).mLoader;
			ImageLoader.ImageContainer container = loader.get(utls.Url(mUrl), new ImageLoader.ImageListener() {
				@Override
				public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
					Bitmap bitmap = response.getBitmap();
					if (bitmap == null) {
						return;
					}
					if (sRequests.get(view) == response) {
						sRequests.remove(view);
					}
					view.setImageBitmap(bitmap);
					if (fade != 0 && !isImmediate) {
						AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
						fadeIn.setDuration(300);
						view.startAnimation(fadeIn);
					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});
			if (container.getBitmap() == null) {
				sRequests.put(view, container);
			}
		}
	}

	/** The request queue and the memory cache the pictures are kept in. */
	public static class ImageManager {
		private final MemoryCache mCache = new MemoryCache();
		private final ImageLoader mLoader;

		ImageManager(Context context) {
			mLoader = new ImageLoader(Volley.newRequestQueue(context), mCache);
		}

		public void clearMemory() {
			mCache.evictAll();
		}
	}
}
