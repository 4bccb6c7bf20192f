/*
 * Sets up the app's SDKs in a fixed order from a single static entry point, initSdks, which takes
 * the Application. Failures in the web step and in the push-and-statistics step are caught and
 * printed, so later steps still run. Exceptions from any other step propagate to the caller and
 * stop the sequence. The performance monitor starts only in debug mode, and the share and
 * statistics setup is reached only through initPushAndStats.
 */
package com.ralrotix.savemoney;

import android.app.Application;
import android.util.Log;

import com.m7.imkfsdk.KfStartHelper;
import com.socks.library.KLog;
import com.today.step.lib.TodayStepManager;
import com.ralrotix.account.utils.AccountInitHelper;
import com.ralrotix.base.channel.ChannelHelper;
import com.ralrotix.base.statistics.DeviceStatistics;
import com.ralrotix.base.statistics.StatisticsReporter;
import com.ralrotix.base.utils.TestUtil;
import com.ralrotix.mall.init.MallInitializer;
import com.ralrotix.performance.PerformanceMonitor;
import com.ralrotix.push.PushHelper;
import com.ralrotix.truetime.TrueTime;
import com.ralrotix.web.WebHelper;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

import java.io.IOException;

public class AppInitializer {
    /**
     * 初始化各个SDK
     */
    public static void initSdks(Application app) {
        initWeb(app);
        //计步初始化
        TodayStepManager.startTodayStepService(app);
        //客服初始化
        KfStartHelper.initUnicorn(app);
        //初始化有赞
        YouzanSDK.init(app, BuildConfig.APP_KEY, new YouZanSDKX5Adapter());
        //账号模块初始化
        AccountInitHelper.init(app);
        //日志开关
        KLog.init(TestUtil.isDebugMode());
        //初始化商城
        initMall(app);

        if (TestUtil.isDebugMode()) {
            initPerformance(app);
        }
        // Runs last. Because initShareAndStats runs inside the same try block, an exception there
        // skips PushHelper.init.
        initPushAndStats(app);
    }

    private static void initShareAndStats(Application app) {
        // The channel value is converted with String.valueOf before being passed on. The debug
        // flag comes from TestUtil, not from BuildConfig.
        StatisticsReporter.init(app, BuildConfig.APP_KEY, String.valueOf(ChannelHelper.getChannel(app.getApplicationContext())), BuildConfig.CHANNEL_ID, TestUtil.isDebugMode());
        //初始化友盟分享
        UMShareAPI.get(app);
        PlatformConfig.setWeixin(BuildConfig.SERVER_HOST, "WECHAT_APP_SECRET");
        DeviceStatistics.INSTANCE.init(app);
    }

    private static void initPushAndStats(Application app){
        try {
            //初始化统计与分享
            initShareAndStats(app);
            //推送初始化
            PushHelper.init(app);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initPerformance(Application app){
            PerformanceMonitor.init(app);
    }

    private static void initWeb(Application app){
        try {
            WebHelper.init(app);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initMall(Application app) {
            MallInitializer.init(app);
    }

    private static void initTrueTime(Application app){
        try {
            TrueTime.build()
                    .withNtpHost("")
                    .withLoggingEnabled(false)
                    .withSharedPreferences(app)
                    .withConnectionTimeout(31428)
                    .initialize();
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught here; the error is logged under the EventLog tag and not
            // rethrown.
            Log.e("EventLog", "something went wrong when trying to initialize TrueTime", e);
        }
    }

}
