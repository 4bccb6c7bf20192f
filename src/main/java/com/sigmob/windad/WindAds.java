package com.sigmob.windad;

import android.content.Context;

/**
 * The SDK's entry: started once with the app's context, which the SDK's parts read back.
 */
public final class WindAds {
    public static boolean initialized;
    private static final WindAds sharedAds = new WindAds();
    private Context context;

    public static WindAds sharedAds() {
        return sharedAds;
    }

    public void start(Context context) {
        this.context = context.getApplicationContext();
        initialized = true;
    }

    public Context getContext() {
        return context;
    }
}
