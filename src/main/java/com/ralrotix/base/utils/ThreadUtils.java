/*
 * Queues work on the main thread; a post made from the main thread still runs later, not at once.
 */
package com.ralrotix.base.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void runInUIThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void removeFromUIThread(Runnable runnable) {
        // Cancels only pending posts of this same Runnable instance.
        MAIN_HANDLER.removeCallbacks(runnable);
    }
}
