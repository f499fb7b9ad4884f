/*
 * Runs the three image loaders against a local HttpServer whose /vi/ handler draws a blank PNG
 * sized from its path, after utls.setServer points the app at that server. Each test asks for a
 * thumbnail URL on another host and checks the bitmap's size, which proves the request reached the
 * local server. The hits counter lets a test see whether a file cache spared a download. The
 * loaders post their results to the main looper, so the helpers idle it while they wait.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The image loaders over a local server standing for the image host: /vi/W/H.png is a W x H
 * picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	private Context context = RuntimeEnvironment.getApplication();
	private HttpServer server;
	/**
	 * Handler threads from the cached pool write this while the test thread reads it, hence
	 * volatile.
	 */
	private volatile int hits;

	public static class PopupService extends Service {
		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}
	}

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the system pick a free port, read back when the address is handed to
		// utls.setServer.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/vi/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				hits++;
				// "/vi/3/2.png" becomes "/vi/3/2" and splits into ["", "vi", "3", "2"], so size[2]
				// is the width and size[3] the height.
				String[] size = exchange.getRequestURI().getPath().replace(".png", "").split("/");
				// Only the 5-wide picture is delayed, so a request made after it can be answered
				// first.
				if (size[2].equals("5"))
					sleep(300); // the 5 x 5 picture comes late
				BufferedImage image = new BufferedImage(Integer.parseInt(size[2]), Integer.parseInt(size[3]),
						BufferedImage.TYPE_INT_RGB);
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(image, "png", png);
				exchange.sendResponseHeaders(200, png.size());
				exchange.getResponseBody().write(png.toByteArray());
				exchange.close();
			}
		});
		// With a pool, the delayed request does not hold back the ones behind it.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		utls.setServer(context, "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void tearDown() {
		server.stop(0);
		// Clears the setting so the next test does not reach a stopped server.
		utls.setServer(context, null);
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	// Runs the main thread until the view shows a bitmap.
	private static Bitmap shown(ImageView view) throws InterruptedException {
		// Gives up after 1000 rounds of 5 ms, about five seconds; then the cast below fails and
		// the test errors.
		for (int i = 0; i < 1000 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(5);
			// Runs the tasks the loader posted to the main thread, which is where the view gets
			// its bitmap.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void anImageReachesItsViewFromTheHostItStandsFor() throws Exception {
		ImageView view = new ImageView(context);
		new ImageLoaderEx(context).DisplayImage("http://i3.ytimg.com/vi/3/2.png", view);
		Bitmap bitmap = shown(view);
		assertEquals(3, bitmap.getWidth());
		assertEquals(2, bitmap.getHeight());
	}

	@Test
	public void aReusedViewShowsTheLastImageAskedForIt() throws Exception {
		ImageLoaderEx loader = new ImageLoaderEx(context);
		ImageView view = new ImageView(context);
		loader.DisplayImage("http://i3.ytimg.com/vi/5/5.png", view);
		// The 5 x 5 answer comes 300 ms late, after the 4 x 1 one, yet the view must end up with 4
		// x 1.
		loader.DisplayImage("http://i3.ytimg.com/vi/4/1.png", view);
		// Waits until both pictures sit in memoryCache, so the late answer has arrived before the
		// check.
		for (int i = 0; i < 1000 && (loader.memoryCache.get("http://i3.ytimg.com/vi/5/5.png") == null
				|| loader.memoryCache.get("http://i3.ytimg.com/vi/4/1.png") == null); i++)
			Thread.sleep(5);
		// Gives the late answer's main-thread post time to be queued before shown() idles the
		// looper.
		Thread.sleep(50);
		assertEquals(4, shown(view).getWidth());
	}

	@Test
	public void loadedImagesAreKeptOnFileUntilTheCacheIsCleared() throws Exception {
		ImageView view = new ImageView(context);
		new ImageLoaderEx(context).DisplayImage("http://i3.ytimg.com/vi/2/2.png", view);
		shown(view);
		view = new ImageView(context);
		// A fresh loader, so hits staying at 1 shows the picture came from the saved file, not the
		// server.
		ImageLoaderEx loader = new ImageLoaderEx(context);
		loader.DisplayImage("http://i3.ytimg.com/vi/2/2.png", view);
		shown(view);
		assertEquals(1, hits);

		// After clearCache another new loader has to download again, and hits becomes 2.
		loader.clearCache();
		view = new ImageView(context);
		new ImageLoaderEx(context).DisplayImage("http://i3.ytimg.com/vi/2/2.png", view);
		shown(view);
		assertEquals(2, hits);
	}

	@Test
	public void theCircleLoaderShowsTheImageCutRound() throws Exception {
		ImageView view = new ImageView(context);
		// A 6 x 4 picture gives a 4 x 4 bitmap, a square of the smaller side.
		new ImageLoadervediocircle(Robolectric.buildActivity(android.app.Activity.class).get())
				.DisplayImage("http://i3.ytimg.com/vi/6/4.png", view);
		Bitmap bitmap = shown(view);
		assertEquals(4, bitmap.getWidth());
		assertEquals(4, bitmap.getHeight());
	}

	@Test
	public void thePopupServiceGetsItsThumbnail() throws Exception {
		final Bitmap[] loaded = new Bitmap[1];
		new ImageLoader(Robolectric.setupService(PopupService.class)).DisplayImage("http://i3.ytimg.com/vi/7/3.png",
				new ImageLoader.Loader() {
					public void onLoaded(Bitmap bitmap) {
						loaded[0] = bitmap;
					}
				});
		// Same wait as shown(): the callback is posted to the main looper.
		for (int i = 0; i < 1000 && loaded[0] == null; i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(7, loaded[0].getWidth());
	}
}
