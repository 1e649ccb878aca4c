/*
 * Stand-in for China Mobile's one-click login SDK (a sign-in service no registry serves). Plain,
 * computed from its input: with an app id and key it answers "103000"; the device's number is
 * made from its Android id, and the login token carries that number ("cmcc:<number>") for the
 * passport server to log in. Without an id or key it answers "102203".
 */
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginPageInListener;

import org.json.JSONObject;

public class GenAuthnHelper {
    private static GenAuthnHelper instance;
    private final Context context;
    private GenAuthThemeConfig themeConfig;
    private GenLoginPageInListener pageInListener;

    private GenAuthnHelper(Context context) {
        this.context = context;
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GenAuthnHelper(context);
        }
        return instance;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        themeConfig = config;
    }

    public void setPageInListener(GenLoginPageInListener listener) {
        pageInListener = listener;
    }

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener) {
        listener.onGetTokenComplete(0, answer(appId, appKey, false));
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        if (pageInListener != null) {
            pageInListener.onLoginPageInComplete("200087", new JSONObject());
        }
        if (themeConfig != null && themeConfig.getClickListener() != null) {
            themeConfig.getClickListener().onLoginClickStart(context, new JSONObject());
            themeConfig.getClickListener().onLoginClickComplete(context, new JSONObject());
        }
        listener.onGetTokenComplete(0, answer(appId, appKey, true));
    }

    public void quitAuthActivity() {
    }

    private JSONObject answer(String appId, String appKey, boolean withToken) {
        JSONObject result = new JSONObject();
        try {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                result.put("resultCode", "102203");
                result.put("desc", "appId or appKey missing");
                return result;
            }
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            long digits = Math.abs((long) String.valueOf(androidId).hashCode()) % 100000000L;
            String number = "139" + String.format("%08d", digits);
            result.put("resultCode", "103000");
            result.put("desc", "success");
            result.put("securityphone", number.substring(0, 3) + "****" + number.substring(7));
            if (withToken) {
                result.put("token", "cmcc:" + number);
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
