package com.telvora.sdk.config;

/**
 * Process-wide debug switch, set by the channel adapter from its "debugMode" setting.
 */
public class Session {
	private static boolean debug = false;

	public static boolean isDebug() {
		return debug;
	}

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}
}
