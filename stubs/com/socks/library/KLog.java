// Stand-in for the KLog logging library (outside, not served by any registry): keeps the log flag and
// prints through android.util.Log while it is on.
package com.socks.library;

import android.util.Log;

public class KLog {
    private static final String TAG = "KLog";
    private static boolean showLog;

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void d(String tag, String msg) {
        if (showLog) {
            Log.d(tag, msg);
        }
    }

    public static void d(Object msg) {
        d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (showLog) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (showLog) {
            Log.e(tag, msg);
        }
    }
}
