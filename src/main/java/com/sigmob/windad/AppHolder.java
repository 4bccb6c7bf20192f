/*
 * Fans the Android activity lifecycle out to the SDK's ad adapters. init must run first: it
 * creates the shared instance and registers it with the Application. From then on each lifecycle
 * callback goes, without its Bundle, to every LifecycleListener added through
 * addLifecycleListener, in the order they were added.
 */
package com.sigmob.windad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the app's activity lifecycle for the SDK: each event goes to the listeners added
 * (the ad adapters).
 */
public final class AppHolder implements Application.ActivityLifecycleCallbacks {

    public interface LifecycleListener {
        void onActivityCreated(Activity activity);

        void onActivityStarted(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityStopped(Activity activity);

        void onActivityDestroyed(Activity activity);
    }

    /**
     * Null until init runs, so getInstance returns null before then. Each init call replaces it
     * with a new instance that has no listeners.
     */
    private static AppHolder instance;
    /**
     * Copy-on-write lets a listener be added while a callback is looping: the loop walks a
     * snapshot, and the new listener first hears the next event.
     */
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<LifecycleListener>();

    public static AppHolder getInstance() {
        return instance;
    }

    public static void init(Application application) {
        instance = new AppHolder();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public void addLifecycleListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    /**
     * The savedInstanceState bundle is dropped, so listeners see only the activity.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (LifecycleListener listener : listeners) {
            listener.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (LifecycleListener listener : listeners) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (LifecycleListener listener : listeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (LifecycleListener listener : listeners) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (LifecycleListener listener : listeners) {
            listener.onActivityStopped(activity);
        }
    }

    /**
     * Save-state is the one lifecycle event not forwarded, because LifecycleListener has no method
     * for it.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (LifecycleListener listener : listeners) {
            listener.onActivityDestroyed(activity);
        }
    }
}
