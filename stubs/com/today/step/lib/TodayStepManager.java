// Stand-in for the step counter SDK (outside, not served by any registry): keeps what it is given.
package com.today.step.lib;

import android.app.Application;

public class TodayStepManager {
    private static Application application;

    public static void startTodayStepService(Application app) {
        application = app;
    }
}
