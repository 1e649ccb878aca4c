/*
 * Keeps at most one ProgressDialog per activity in a weak-keyed map. Repeated showLoading calls
 * reuse that dialog, and hideLoading removes it.
 */
package com.telvora.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One loading indicator per activity. Hiding when nothing shows does nothing.
 */
public class DialogUtil {
	private static final Map<Activity, ProgressDialog> loadings = new WeakHashMap<Activity, ProgressDialog>();

	public static void showLoading(Activity activity, String message, boolean cancelable) {
		// A null or finishing activity gets no dialog, since a window cannot be shown on one being
		// torn down.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		ProgressDialog dialog = loadings.get(activity);
		if (dialog == null) {
			dialog = new ProgressDialog(activity);
			loadings.put(activity, dialog);
		}
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		// A second showLoading while visible only updates the message and cancel flag.
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public static void hideLoading(Activity activity) {
		// Removing the entry before dismissing makes the next showLoading build a fresh dialog.
		ProgressDialog dialog = activity == null ? null : loadings.remove(activity);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
