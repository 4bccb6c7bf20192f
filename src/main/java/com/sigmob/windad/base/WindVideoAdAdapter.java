package com.sigmob.windad.base;

import android.app.Activity;
import android.content.Context;

import com.sigmob.sdk.common.models.AdStrategy;
import com.sigmob.windad.AdRequest;
import com.sigmob.windad.AppHolder;

/**
 * Base of an ad network's video adapter: it loads and shows video ads for the strategies it is
 * given and reports to its connector. Lifecycle events reach it through AppHolder.
 */
public abstract class WindVideoAdAdapter implements AppHolder.LifecycleListener {

    public abstract void setConnector(WindVideoAdConnector connector);

    public abstract void initializeSdk(Context context, AdStrategy strategy);

    public abstract boolean isInitialized();

    public abstract void loadAd(AdRequest adRequest, AdStrategy strategy);

    public abstract boolean isReady(AdStrategy strategy);

    public abstract void showAd(Activity activity, AdStrategy strategy);

    public abstract void destroyAd();
}
