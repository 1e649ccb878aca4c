/*
 * Stand-in for the aggregation framework, the host that loads this plug-in (no registry serves it): its persisted flags.
 */
package com.syverio.client.api.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class XGSharePreferenceUtils {
    private final SharedPreferences preferences;

    private XGSharePreferenceUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("syverio", Context.MODE_PRIVATE);
    }

    public static XGSharePreferenceUtils getInstance(Context context) {
        return new XGSharePreferenceUtils(context);
    }

    public void setBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getStringValue(String key) {
        return preferences.getString(key, null);
    }
}
