/*
 * Keeps the Application passed to init() in a static field so mall code can reach it later;
 * getApplication() returns null until init() has run.
 */
package com.ralrotix.mall.init;

import android.app.Application;

public class MallInitializer {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
