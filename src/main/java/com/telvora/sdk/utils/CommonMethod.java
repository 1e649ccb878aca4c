package com.telvora.sdk.utils;

import android.app.Activity;

/**
 * Helpers for the pay bridges: a string by resource name, and a toast from any thread.
 */
public class CommonMethod {

	public static String getString(Activity activity, String name) {
		int id = RUtil.getString(activity, name);
		return id == 0 ? name : activity.getString(id);
	}

	public static void runOnUiToast(final Activity activity, final String text, final int duration) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showToast(activity, text, duration);
			}
		});
	}
}
