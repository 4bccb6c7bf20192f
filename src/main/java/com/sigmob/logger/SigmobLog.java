package com.sigmob.logger;

import android.util.Log;

/**
 * The SDK's log, written through android.util.Log under one tag.
 */
public final class SigmobLog {
    public static final String TAG = "Sigmob";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
