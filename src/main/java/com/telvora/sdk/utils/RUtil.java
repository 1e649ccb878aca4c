/*
 * Resolves a string resource by name in the app's own package; 0 means none exists.
 */
package com.telvora.sdk.utils;

import android.content.Context;

/**
 * Looks resources up by name.
 */
public class RUtil {

	public static int getString(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
