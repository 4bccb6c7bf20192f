/*
 * An enum singleton that sends one device record per process: model, OS release and screen size in
 * pixels, such as 1080x2340.
 */
package com.ralrotix.base.statistics;

import android.app.Application;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 设备信息统计，每个进程只上报一次
 */
public enum DeviceStatistics {
    INSTANCE;

    private boolean reported;

    public void init(Application app) {
        if (reported) {
            return;
        }
        // Set before reporting, so any further init call returns at once.
        reported = true;
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        StatisticsReporter.report("device", null, 0, null, null,
                Build.MODEL, Build.VERSION.RELEASE, metrics.widthPixels + "x" + metrics.heightPixels);
    }
}
