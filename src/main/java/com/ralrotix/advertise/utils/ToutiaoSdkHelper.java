/*
 * Starts the Toutiao ad SDK once per process, using the application context and the app's label as
 * its name.
 */
package com.ralrotix.advertise.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 头条广告SDK初始化，每个进程只做一次
 */
public class ToutiaoSdkHelper {
    /** 广告平台分配给本应用的id，和BuildConfig里的key一样由发布构建填入 */
    public static final String APP_ID = "";
    private static boolean started;

    public static synchronized void init(Context context) {
        if (started) {
            return;
        }
        Context app = context.getApplicationContext();
        TTAdSdk.init(app, new TTAdConfig.Builder()
                .appId(APP_ID)
                .appName(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString())
                .build());
        // Set only after TTAdSdk.init returns, so a call that throws leaves the flag clear and a
        // later call tries again.
        started = true;
    }
}
