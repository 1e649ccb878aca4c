/*
 * Short or long toasts. Resource variants resolve their text and delegate to the string variants,
 * and a null context shows nothing.
 */
package com.telvora.sdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short or long toasts from a text or a string resource.
 */
public class ToastUtil {

	public static void showToast(Context context, String msg) {
		showToast(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String msg, int duration) {
		if (context == null) {
			return;
		}
		Toast.makeText(context, msg, duration).show();
	}

	public static void showToast(Context context, int resId) {
		showToast(context, resId, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, int resId, int duration) {
		if (context == null) {
			return;
		}
		// The null check runs before getString because resolving the resource needs the context.
		showToast(context, context.getString(resId), duration);
	}
}
