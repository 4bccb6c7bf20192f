/*
 * Reads the channel name from the manifest's CHANNEL meta-data, falling back to an empty string.
 */
package com.ralrotix.base.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelHelper {
    private static final String CHANNEL_KEY = "CHANNEL";

    /**
     * 读取清单 meta-data 里的渠道名，读不到时为空串
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                // String.valueOf also turns a meta-data value stored as a number into its digits.
                return String.valueOf(info.metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
