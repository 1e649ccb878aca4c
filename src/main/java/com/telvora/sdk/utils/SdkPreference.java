/*
 * Static accessors over one private SharedPreferences file. init must run first, because every
 * getter and setter goes through get(), which throws otherwise. Writes use apply, so later reads
 * in the process see them at once while the disk write finishes in the background. Unset strings
 * read as "" and auto-login as false.
 */
package com.telvora.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's persisted values: the last auth token and uid, the auto-login choice, the guest
 * account and the device's unique id. KSGameSdk.initSDK gives it its Context.
 */
public class SdkPreference {
	private static final String NAME = "ks_sdk_preference";
	private static final String AUTH_TOKEN = "auth_token";
	private static final String UID = "uid";
	private static final String AUTO_LOGIN = "auto_login";
	private static final String QUICK_LOGIN_ACCOUNT = "quick_login_account";
	private static final String UNIQUE_ID = "unique_id";
	private static SharedPreferences preferences;

	public static void init(Context context) {
		// Bound to the application context so it does not hold the activity passed in. Calling
		// init again rebinds the same file.
		preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	private static SharedPreferences get() {
		if (preferences == null) {
			throw new IllegalStateException("SdkPreference used before KSGameSdk.initSDK");
		}
		return preferences;
	}

	public static String getAuthToken() {
		return get().getString(AUTH_TOKEN, "");
	}

	public static void setAuthToken(String token) {
		get().edit().putString(AUTH_TOKEN, token).apply();
	}

	public static String getUid() {
		return get().getString(UID, "");
	}

	public static void setUid(String uid) {
		get().edit().putString(UID, uid).apply();
	}

	public static boolean getAutoLogin() {
		return get().getBoolean(AUTO_LOGIN, false);
	}

	public static void setAutoLogin(boolean autoLogin) {
		get().edit().putBoolean(AUTO_LOGIN, autoLogin).apply();
	}

	public static String getQuickLoginAccount() {
		return get().getString(QUICK_LOGIN_ACCOUNT, "");
	}

	public static void setQuickLoginAccount(String account) {
		get().edit().putString(QUICK_LOGIN_ACCOUNT, account).apply();
	}

	/**
	 * The device's unique id, made on first use.
	 */
	public static String getUniqueId() {
		// An empty id means none was stored yet. A random UUID is written, and re-reading returns
		// it because apply updates the in-memory values immediately.
		String id = get().getString(UNIQUE_ID, "");
		if (id.length() == 0) {
			setNewUniquerId();
			id = get().getString(UNIQUE_ID, "");
		}
		return id;
	}

	/**
	 * Overwrites any existing id unconditionally, so every later getUniqueId returns the new
	 * value.
	 */
	public static void setNewUniquerId() {
		get().edit().putString(UNIQUE_ID, UUID.randomUUID().toString()).apply();
	}
}
