package com.Prinevik.playervxm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application in the tests (robolectric.properties). After each test it takes the
 * windows of the screens the test left open off the window manager, so that a load still running
 * from that test cannot lay them out while the next one starts. It also drops the nineoldandroids
 * animations still running: the next test's looper no longer holds their next frame, and while
 * they are listed nineoldandroids asks for none, so no later animation on this thread would run.
 */
public class TestCastApplication extends CastApplication implements TestLifecycleApplication {

	private final List<Activity> open = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle state) {
				// Screens are listed from creation until destruction, so afterTest sees only those
				// still alive.
				open.add(activity);
			}

			public void onActivityDestroyed(Activity activity) {
				open.remove(activity);
			}

			// The interface's other callbacks must have bodies, but only create and destroy matter
			// here.
			public void onActivityStarted(Activity activity) {
			}

			public void onActivityResumed(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}
		});
	}

	/**
	 * Required by TestLifecycleApplication; nothing needs doing before a test.
	 */
	public void beforeTest(Method method) {
	}

	public void prepareTest(Object test) {
	}

	public void afterTest(Method method) {
		for (Activity activity : open) {
			// peekDecorView returns null for a screen that never made its window, rather than
			// creating one.
			View window = activity.getWindow().peekDecorView();
			// removeViewImmediate throws IllegalArgumentException for a view the window manager
			// does not hold.
			if (window != null && window.isAttachedToWindow())
				activity.getWindowManager().removeViewImmediate(window);
		}
		open.clear();
		ValueAnimator.clearAllAnimations();
	}
}
