// Stand-in for the TT mediation ad SDK's entry point (ad service, not rebuilt): the mediation config
// is fetched on the main looper once a config callback registers; each registered callback is told.
package com.bytedance.msdk.api;

import android.os.Handler;
import android.os.Looper;

public class TTMediationAdSdk {
    private static boolean configLoaded;

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(final TTSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                configLoaded = true;
                callback.configLoad();
            }
        });
    }
}
