/*
 * Stores one passport id in the private preferences file "ks_account", behind a single shared
 * instance.
 */
package com.telvora.sdk.module.dataresult;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The passport id of the account last logged in on this device, persisted.
 */
public class KingSoftAccount {
	private static KingSoftAccount instance;
	private final SharedPreferences preferences;

	private KingSoftAccount(Context context) {
		// The application context keeps the singleton from holding an Activity.
		preferences = context.getApplicationContext().getSharedPreferences("ks_account", Context.MODE_PRIVATE);
	}

	public static synchronized KingSoftAccount getInstance(Context context) {
		if (instance == null) {
			instance = new KingSoftAccount(context);
		}
		return instance;
	}

	public String getPassportId() {
		// Gives an empty string, never null, when nothing has been saved.
		return preferences.getString("passportId", "");
	}

	public void setPassportId(String passportId) {
		// apply writes to disk in the background, while later reads already see the new value.
		preferences.edit().putString("passportId", passportId).apply();
	}
}
