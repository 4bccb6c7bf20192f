// Stand-in for the TT mediation ad SDK's entry point (ad service, not rebuilt): the mediation config
// is fetched on the main looper once a config callback registers; each callback still registered is
// told once.
package com.bytedance.msdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class TTMediationAdSdk {
    private static final Set<TTSettingConfigCallback> callbacks = new HashSet<>();
    private static boolean configLoaded;

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(final TTSettingConfigCallback callback) {
        if (!callbacks.add(callback)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                configLoaded = true;
                if (callbacks.contains(callback)) {
                    callback.configLoad();
                }
            }
        });
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        callbacks.remove(callback);
    }
}
