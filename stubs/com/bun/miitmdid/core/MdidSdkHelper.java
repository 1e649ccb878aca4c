/*
 * Stand-in for the MSA OAID SDK (a device service that no registry serves). It answers with the
 * SDK's codes from the device it runs on: no context is a call error (1008615), an emulator is an
 * unsupported device (1008612), a maker outside the SDK's list is unsupported (1008611); otherwise
 * the OAID, derived from the device's Android id, comes later on the listener (1008614).
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class MdidSdkHelper {
    private static final List<String> MAKERS = Arrays.asList("huawei", "honor", "xiaomi", "redmi", "oppo",
            "vivo", "oneplus", "realme", "meizu", "samsung", "lenovo", "motorola", "nubia", "zte", "asus", "coolpad");

    public static int InitSdk(Context context, boolean isLogEnabled, final IIdentifierListener listener) {
        if (context == null || listener == null) {
            return 1008615;
        }
        if (Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("ranchu")) {
            return 1008612;
        }
        if (!MAKERS.contains(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
            return 1008611;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.OnSupport(true, new IdSupplier() {
                    @Override
                    public String getOAID() {
                        return oaid;
                    }
                });
            }
        }).start();
        return 1008614;
    }
}
