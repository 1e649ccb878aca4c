package com.syverio.gpm;

import android.util.Log;

/**
 * Every GPM message uses the "syverio" tag, so one logcat filter shows them all.
 */
public class GpmLog {
    public static final String XG_LOG_TAG = "syverio";

    public static void i(String log) {
        Log.i(XG_LOG_TAG, log);
    }

    public static void e(String log, Throwable throwable) {
        Log.e(XG_LOG_TAG, log, throwable);
    }

    public static void e(String log) {
        Log.e(XG_LOG_TAG, log);
    }

    public static void w(String log) {
        Log.w(XG_LOG_TAG, log);
    }

    public static void w(String log, Throwable throwable) {
        Log.w(XG_LOG_TAG, log, throwable);
    }
}
