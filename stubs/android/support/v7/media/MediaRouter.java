package android.support.v7.media;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's media router (mediarouter-v7, not served). No cast device is
 * rebuilt here, so no route is ever discovered: callbacks are kept but never told of a route.
 */
public final class MediaRouter {
	public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1;
	public static final int AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE = 1;

	private static MediaRouter sInstance;
	private final List<Callback> mCallbacks = new ArrayList<Callback>();

	private MediaRouter() {
	}

	/**
	 * There is no main-thread check here, unlike the support library, which throws when called off
	 * the main thread.
	 */
	public static MediaRouter getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new MediaRouter();
		}
		return sInstance;
	}

	public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
		if (!mCallbacks.contains(callback)) {
			mCallbacks.add(callback);
		}
	}

	public void removeCallback(Callback callback) {
		mCallbacks.remove(callback);
	}

	/** No route is ever found. */
	public boolean isRouteAvailable(MediaRouteSelector selector, int flags) {
		return false;
	}

	/** A route (a device) the router found. */
	public static class RouteInfo {
	}

	public static abstract class Callback {
		public void onRouteAdded(MediaRouter router, RouteInfo route) {
		}

		public void onRouteRemoved(MediaRouter router, RouteInfo route) {
		}
	}
}
