/*
 * init keeps the app context, key, channel and debug flag. report writes each event as one info
 * log line and needs no init, though the channel shows as null until init runs.
 */
package com.ralrotix.base.statistics;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * 统计上报；统计服务器不在本程序内，每个事件写一行日志
 */
public class StatisticsReporter {
    public static final String TAG = "StatisticsReporter";
    private static Context context;
    private static String appKey;
    private static String channel;
    private static String channelId;
    private static boolean debug;

    public static void init(Context ctx, String key, String channelName, String id, boolean debugMode) {
        context = ctx.getApplicationContext();
        appKey = key;
        channel = channelName;
        channelId = id;
        debug = debugMode;
    }

    public static void report(String event, String adId, int type, String codeId, String requestId, String... extras) {
        // Varargs extras are printed with Arrays.toString, so an event with no extras shows [].
        Log.i(TAG, "event=" + event + " adId=" + adId + " type=" + type + " codeId=" + codeId
                + " requestId=" + requestId + " extras=" + Arrays.toString(extras) + " channel=" + channel);
    }
}
