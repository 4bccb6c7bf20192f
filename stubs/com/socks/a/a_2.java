// Stand-in for KLog's other (shrunk) form: prints through android.util.Log while KLog is on.
package com.socks.a;

import android.util.Log;

import com.socks.library.KLog;

public class a_2 {
    private static final String TAG = "KLog";

    public static void b(String tag, String msg) {
        if (KLog.isShowLog()) {
            Log.d(tag, msg);
        }
    }

    public static void b(Object msg) {
        if (KLog.isShowLog()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void c(String msg) {
        if (KLog.isShowLog()) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (KLog.isShowLog()) {
            Log.e(tag, msg);
        }
    }
}
