/*
 * Robolectric tests of what app start leaves behind: the application's class, a notification
 * channel, state held by the account and mall helpers, the channel name from ChannelHelper, and
 * when PerformanceMonitor logs. Each test reads the application Robolectric builds from the
 * manifest, so start-up code has already run by its first line.
 */
package com.ralrotix.savemoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;


import com.ralrotix.account.utils.AccountInitHelper;
import com.ralrotix.base.channel.ChannelHelper;
import com.ralrotix.mall.init.MallInitializer;
import com.ralrotix.performance.PerformanceMonitor;
import com.ralrotix.push.PushHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartInitialisesTheSdks() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SaveMoneyApplication);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null result here would mean no channel with PushHelper's id was registered while the
        // app started.
        assertNotNull(manager.getNotificationChannel(PushHelper.CHANNEL_ID));
        assertNotNull(AccountInitHelper.getWxApi());
        // The mall initializer must hold the very Application instance Robolectric created, not
        // another context.
        assertEquals(app, MallInitializer.getApplication());
    }

    @Test
    public void channelComesFromManifestMetaData() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("official", ChannelHelper.getChannel(context));
    }

    @Test
    public void performanceMonitorLogsCreateToResumeOnlyWhenRegistered() {
        // Clearing captured logs first means the empty check below sees only the first activity's
        // lifecycle.
        ShadowLog.clear();
        Robolectric.buildActivity(Activity.class).setup();
        // Before init, a full create-start-resume of an activity must write nothing under this
        // tag.
        assertTrue(ShadowLog.getLogsForTag("PerformanceMonitor").isEmpty());

        PerformanceMonitor.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        // After init, the second activity's setup must log at least one line, and the first is at
        // INFO; get(0) throws if nothing was logged.
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("PerformanceMonitor").get(0).type);
    }
}
