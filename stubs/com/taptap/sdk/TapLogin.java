/*
 * Stand-in for the TapTap login SDK (a third-party sign-in service no registry serves). Plain,
 * computed from its input: the player's TapTap token is made from the app id and the
 * device's Android id.
 */
package com.taptap.sdk;

import android.app.Activity;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class TapLogin {

    public interface Callback {
        void onSuccess(String accessToken);

        void onFail(String message);
    }

    public static void login(Activity activity, String clientId, Callback callback) {
        if (TextUtils.isEmpty(clientId)) {
            callback.onFail("TapTap client id missing");
            return;
        }
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.onSuccess("tap-" + UUID.nameUUIDFromBytes((clientId + ":" + androidId).getBytes()));
    }
}
