/*
 * Starts the app process: it initializes ARouter first, so services registered with @Route can be
 * looked up, and then runs the SDK setup in AppInitializer.
 */
package com.ralrotix.savemoney;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

public class SaveMoneyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        AppInitializer.initSdks(this);
    }
}
