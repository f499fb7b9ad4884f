package com.google.sample.castcompanionlibrary.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/** Stand-in for the cast companion library's Utils (not served): the preference helper used. */
public class Utils {
	public static void saveFloatToPreference(Context context, String key, float value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key, value).apply();
	}
}
