package com.sigmob.windad.Splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.sigmob.windad.AppHolder;

/**
 * Base of an ad network's splash adapter: it loads and shows the splash and reports through its
 * bridge. Lifecycle events reach it through AppHolder; a network that needs them overrides them.
 */
public abstract class WindSplashAdAdapter implements AppHolder.LifecycleListener {
    protected WindSplashAdBridge bridge;

    public void setBridge(WindSplashAdBridge bridge) {
        this.bridge = bridge;
    }

    public abstract boolean isInitialized();

    public abstract void initializeSdk(Context context, String appId, String appKey);

    public abstract void loadAd(Activity activity, ViewGroup container, int timeout, SplashAdRequest request);

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
