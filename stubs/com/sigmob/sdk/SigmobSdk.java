// Stand-in for the Sigmob ad network's SDK start (outside, not rebuilt): keeps the context it is given.
package com.sigmob.sdk;

import android.content.Context;

public final class SigmobSdk {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
