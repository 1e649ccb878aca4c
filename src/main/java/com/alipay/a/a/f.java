package com.alipay.a.a;

import com.google.gson.Gson;

/**
 * Writes an RPC value as JSON text.
 */
public final class f {
	private static final Gson GSON = new Gson();

	public static String a(Object value) {
		return GSON.toJson(value);
	}
}
