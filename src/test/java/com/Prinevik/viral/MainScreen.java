package com.Prinevik.viral;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import standin.VideoServiceStandIn;

/**
 * What the start, browse and search tests share: MainActivity started against the stand-in
 * service through a relay that notes every request the app sends (and can fail the ones a test
 * names), the drawer and the sign-in as a person uses them, waiting for what the screen shows, and
 * reading it.
 */
class MainScreen {

	/** every request the app sent, as "METHOD path?query", in order */
	static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/** requests whose path and query contain this answer 500 */
	static volatile String failing;
	/**
	 * Started once and then shared by every test in the JVM. relay() is synchronized so it is only
	 * created once.
	 */
	private static String relay;

	static synchronized String relay() throws Exception {
		if (relay == null) {
			final String standin = VideoServiceStandIn.start();
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", new HttpHandler() {
				public void handle(HttpExchange ex) {
					try {
						String request = ex.getRequestURI().getRawPath() + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery());
						requests.add(ex.getRequestMethod() + " " + request);
						// Recorded before the failing check, so failed requests still appear in
						// requests.
						if (failing != null && request.contains(failing)) {
							// -1 sends no body.
							ex.sendResponseHeaders(500, -1);
							return;
						}
						HttpURLConnection con = (HttpURLConnection) new URL(standin + request).openConnection();
						con.setRequestMethod(ex.getRequestMethod());
						// Only these headers are forwarded. Range is among them so partial stream
						// requests keep their range.
						for (String h : new String[] { "Authorization", "Content-Type", "Range", "GData-Version" })
							if (ex.getRequestHeaders().getFirst(h) != null)
								con.setRequestProperty(h, ex.getRequestHeaders().getFirst(h));
						byte[] body = read(ex.getRequestBody());
						if (body.length > 0) {
							con.setDoOutput(true);
							con.getOutputStream().write(body);
						}
						int code = con.getResponseCode();
						// For codes of 400 and up, HttpURLConnection throws on getInputStream, so
						// the error stream is read. It may be null, which read() handles.
						byte[] answer = read(code < 400 ? con.getInputStream() : con.getErrorStream());
						for (String h : new String[] { "Content-Type", "Content-Range", "Accept-Ranges" })
							if (con.getHeaderField(h) != null)
								ex.getResponseHeaders().set(h, con.getHeaderField(h));
						// HttpServer takes 0 to mean a chunked body, so an empty answer is sent as
						// -1.
						ex.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
						OutputStream out = ex.getResponseBody();
						out.write(answer);
						out.close();
					} catch (Exception e) {
						// the app went away
					} finally {
						// In finally, so the exchange is also closed on the 500 path and after an
						// exception.
						ex.close();
					}
				}
			});
			server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "relay");
					// Daemon threads, so the relay does not keep the JVM running after the tests.
					t.setDaemon(true);
					return t;
				}
			}));
			server.start();
			relay = "http://127.0.0.1:" + server.getAddress().getPort();
		}
		return relay;
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A null stream reads as no bytes.
		if (in == null)
			return out.toByteArray();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) != -1;)
			out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}

	/** MainActivity as the launcher starts it, the app pointed at the relay */
	static MainActivity start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		utls.setServer(app, relay());
		// The request log and the failing path are cleared for each start, while the relay itself
		// stays up.
		requests.clear();
		failing = null;
		// as the system does for a bind: the service is created and its binder handed over
		Intent bind = new Intent(app, PlayerPopupService2.class);
		// Robolectric does not create a bound service itself. The binder is registered for this
		// Intent so MainActivity's bind gets it.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
				Robolectric.buildService(PlayerPopupService2.class, bind).create().get().onBind(bind));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Runs the main looper, its clock going on a frame at a time, until the condition holds
	 * (other threads post their results to it).
	 */
	static void until(String what, Callable<Boolean> condition) throws Exception {
		// Up to 1500 rounds of 16 ms of looper clock plus 15 ms of real sleep, about 23 s of wall
		// time.
		for (int i = 0; i < 1500; i++) {
			// idleFor moves the looper clock on, so delayed posts run as well as due ones.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			if (condition.call())
				return;
			Thread.sleep(15);
		}
		fail("timed out waiting for " + what);
	}

	/** a touch on the drawer's row of that title */
	static void drawer(MainActivity main, String title) {
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		for (int i = 0; i < drawer.getAdapter().getCount(); i++)
			if (title.equals(((MenuItemModel) drawer.getAdapter().getItem(i)).title)) {
				// Passes the row's view with the click, as a real touch on the row would.
				drawer.performItemClick(drawer.getAdapter().getView(i, null, drawer), i, i);
				return;
			}
		fail("no drawer row " + title);
	}

	/** signs in from the drawer through the service's sign-in page with the account's code */
	static void signIn(final MainActivity main, String code) throws Exception {
		// Makes the drawer's sign-in open the web page dialog.
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("weblogin", true).commit();
		drawer(main, main.getString(R.string.main_sign_in));
		WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webview);
		// Plays the page reaching the localhost address with the code, where the page's client
		// takes the code from.
		shadowOf(page).getWebViewClient().onPageStarted(page, "http://localhost?code=" + URLEncoder.encode(code, "UTF-8"), null);
		until("the account's rows in the drawer", new Callable<Boolean>() {
			public Boolean call() {
				ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
				for (int i = 0; i < drawer.getAdapter().getCount(); i++)
					if (main.getString(R.string.main_watch_later).equals(((MenuItemModel) drawer.getAdapter().getItem(i)).title))
						return true;
				return false;
			}
		});
	}

	/** the requests sent so far that contain the text */
	static List<String> sent(String text) {
		List<String> found = new ArrayList<String>();
		// Iterating a synchronized list needs its lock, because relay threads add to it.
		synchronized (requests) {
			for (String r : requests)
				if (r.contains(text))
					found.add(r);
		}
		return found;
	}

	/** the fragment the pager shows */
	static Fragment page(ViewPager pager) {
		// For the current position this returns the fragment the pager already holds.
		return (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
	}

	/** the "title" of each row of the adapter (not of its header and loading rows) */
	static List<String> titles(Adapter adapter) {
		List<String> titles = new ArrayList<String>();
		// Skips items that are not HashMaps or have no title, such as header and loading rows.
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItem(i) instanceof HashMap && ((HashMap<?, ?>) adapter.getItem(i)).get("title") != null)
				titles.add((String) ((HashMap<?, ?>) adapter.getItem(i)).get("title"));
		return titles;
	}

	/** the "title" of each row */
	static List<String> titles(List<HashMap<String, String>> rows) {
		List<String> titles = new ArrayList<String>();
		for (HashMap<String, String> row : rows)
			titles.add(row.get("title"));
		return titles;
	}

	/** the visible texts of a view, trimmed, in order */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString().trim());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}
}
