// Stand-in for the Kuaishou ad SDK (ad network, not rebuilt): starts for a non-empty app id.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class KsAdSDK {
    private static Context appContext;
    private static SdkConfig sdkConfig;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        if (context == null || config == null || TextUtils.isEmpty(config.getAppId())) {
            return false;
        }
        appContext = context.getApplicationContext();
        sdkConfig = config;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
