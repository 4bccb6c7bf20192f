// Stand-in for the Toutiao ad SDK's entry point (ad network, not rebuilt): keeps its start settings.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static Context appContext;
    private static TTAdConfig adConfig;

    public static void init(Context context, TTAdConfig config) {
        appContext = context.getApplicationContext();
        adConfig = config;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
