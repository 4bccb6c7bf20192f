/*
 * Measures, for each activity, the time from onActivityCreated to its first onActivityResumed and
 * logs it in milliseconds. The creation time is kept in a map keyed by the activity and removed at
 * the first resume, so later resumes of the same activity are not logged. init() registers a new
 * monitor on the application, so it must run before the activities to be measured are created.
 * Each call registers one more monitor.
 */
package com.ralrotix.performance;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录每个页面从创建到可见的耗时
 */
public class PerformanceMonitor implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "PerformanceMonitor";
    /**
     * An entry lives only from creation to the first resume or to destruction; removing it on
     * destroy means an activity destroyed before it resumes does not stay in the map.
     */
    private final Map<Activity, Long> createTimes = new HashMap<>();

    public static void init(Application app) {
        app.registerActivityLifecycleCallbacks(new PerformanceMonitor());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes do not distort
        // the measurement.
        createTimes.put(activity, SystemClock.elapsedRealtime());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Removing the entry here is what limits logging to the first resume; an activity created
        // at 1000 ms and resumed at 1350 ms logs 350ms.
        Long start = createTimes.remove(activity);
        if (start != null) {
            Log.i(TAG, activity.getClass().getSimpleName() + " create to resume " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createTimes.remove(activity);
    }
}
