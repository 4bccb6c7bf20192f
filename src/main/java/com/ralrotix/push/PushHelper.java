/*
 * Creates the notification channel that push notifications are posted to. This happens only on
 * Android 8.0 (API 26) and later, where channels exist; older versions need no channel. Creating a
 * channel again with an existing id does not add a second channel.
 */
package com.ralrotix.push;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * 推送初始化：建好推送消息用的通知渠道，推送服务本身不在本程序内
 */
public class PushHelper {
    /**
     * Notifications posted for push messages must use this id on API 26 and later, or the system
     * does not show them.
     */
    public static final String CHANNEL_ID = "push_message";
    public static final String CHANNEL_NAME = "消息通知";

    public static void init(Application app) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
