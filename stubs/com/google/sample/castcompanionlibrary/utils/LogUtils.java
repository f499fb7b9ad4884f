package com.google.sample.castcompanionlibrary.utils;

import android.util.Log;

/** Stand-in for the cast companion library's LogUtils (not served): debug logging. */
public class LogUtils {
	public static void LOGD(String tag, String message) {
		Log.d(tag, message);
	}
}
