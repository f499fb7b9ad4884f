package com.Prinevik.viral;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from its URL into a view off the main thread. Loaded images are kept in memory
 * and as files in the app's cache directory.
 */
public class ImageLoaderEx {

	// Shared by all loaders, since some are made for a single image.
	static ExecutorService executorService = Executors.newFixedThreadPool(5);

	/**
	 * Pool threads post view changes and loader calls through this main-thread handler.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	MemoryCache memoryCache = new MemoryCache();
	private File cacheDir;
	// The last URL asked for each view, so a recycled row never shows an older image.
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoaderEx(Context context) {
		// Every loader writes to this same "images" directory.
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public void DisplayImage(String url, ImageView imageView) {
		DisplayImage(url, imageView, false, 0, 0);
	}

	/**
	 * round shows the image cut to a circle, with a ring border pixels wide in color around it. It
	 * may be called from any thread; the view is changed on the main thread.
	 */
	public void DisplayImage(final String url, final ImageView imageView, final boolean round, final int border, final int color) {
		// Recorded before the null check, so a null url still stops an older image from landing on
		// this view.
		imageViews.put(imageView, url);
		if (url == null)
			return;
		final Bitmap cached = memoryCache.get(url);
		// A cached image is set at once only on the main thread; from another thread it goes
		// through the pool and the handler.
		if (cached != null && Looper.myLooper() == Looper.getMainLooper()) {
			imageView.setImageBitmap(round ? circle(cached, border, color) : cached);
			return;
		}
		executorService.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = cached != null ? cached : getBitmap(url);
				if (bitmap != null)
					handler.post(new Runnable() {
						public void run() {
							// Dropped if the view was asked for a different url in the meantime.
							if (url.equals(imageViews.get(imageView)))
								imageView.setImageBitmap(round ? circle(bitmap, border, color) : bitmap);
						}
					});
			}
		});
	}

	// From memory, else from the file cache, else downloaded into the file cache; null on failure.
	Bitmap getBitmap(String url) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null)
			return bitmap;
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		try {
			if (!f.exists()) {
				// written aside first, so two loads of one image never mix their bytes in the file
				File part = File.createTempFile("part", null, cacheDir);
				InputStream is = new URL(utls.Url(url)).openStream();
				OutputStream os = new FileOutputStream(part);
				byte[] buffer = new byte[8192];
				for (int n; (n = is.read(buffer)) > 0;)
					os.write(buffer, 0, n);
				os.close();
				is.close();
				part.renameTo(f);
			}
			// decodeFile gives null for an undecodable file, and then nothing goes into memory.
			bitmap = BitmapFactory.decodeFile(f.getPath());
		} catch (Exception ex) {
			ex.printStackTrace();
			// A broken or partial file is removed so the next request downloads it again.
			f.delete();
		}
		if (bitmap != null)
			memoryCache.put(url, bitmap);
		return bitmap;
	}

	static Bitmap circle(Bitmap bitmap, int border, int color) {
		// A square of the shorter side: 120x90 gives 90x90, with the image drawn at x = (90 - 120)
		// / 2 = -15 so its middle shows.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps the bitmap only where the circle was drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
		if (border > 0) {
			Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
			ring.setStyle(Paint.Style.STROKE);
			ring.setStrokeWidth(border);
			ring.setColor(color);
			// The stroke is centered on the path, so radius (size - border) / 2 keeps it inside:
			// size 90 and border 4 give radius 43 and an outer edge at 45.
			canvas.drawCircle(size / 2f, size / 2f, (size - border) / 2f, ring);
		}
		return output;
	}

	// Empties both the memory and the file cache.
	public void clearCache() {
		memoryCache.evictAll();
		File[] files = cacheDir.listFiles();
		// listFiles returns null when the directory is missing.
		if (files != null)
			for (File f : files)
				f.delete();
	}
}
