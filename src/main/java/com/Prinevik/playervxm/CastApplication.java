package com.Prinevik.playervxm;

import android.app.Application;
import android.content.Context;

import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import com.google.sample.castcompanionlibrary.utils.Utils;

/**
 * Keeps the application context and gives a single lazily created VideoCastManager.
 */
public class CastApplication extends Application {
 
	public static final double VOLUME_INCREMENT = 0.05;
	private static Context mAppContext;
	private static String APPLICATION_ID;
	private static VideoCastManager mCastMgr = null;

	/**
	 * In the main Activity for your application (or in the Application class), you should
	 * initialize the VideoCastManager singleton:
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		mAppContext = getApplicationContext();
		com.Prinevik.viral.utls.server = android.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("server", null);
		APPLICATION_ID = "YOUR_CAST_APP_ID";

		Utils.saveFloatToPreference(getApplicationContext(), "volume-increment", (float)VOLUME_INCREMENT);
	}

	/**
	 * Returns the singleton VideoCastManager object
	 */
	public static VideoCastManager getCastManager(Context context) {
		// Created on first call and reused after that. setContext is called every time, so the
		// manager follows the latest caller's context.
		if (mCastMgr == null) {
			mCastMgr = VideoCastManager.initialize(context, "YOUR_CAST_APP_ID",null,null);
			
			// feature bit flags
			mCastMgr.enableFeatures(7);
		}
		mCastMgr.setContext(context);
		return mCastMgr;
	}
	
	
}
