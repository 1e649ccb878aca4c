package com.telvora.sdk.log;

import android.util.Log;

/**
 * SDK logger. Writes to logcat under one tag and never throws.
 */
public class KLog {
	private static final String TAG = "KSSDK";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void debug(String tag, String method, String msg) {
		Log.d(TAG, tag + "." + method + ": " + msg);
	}
}
