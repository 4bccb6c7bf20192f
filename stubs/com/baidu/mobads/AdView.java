// Stand-in for the Baidu ad SDK's app registration (the ad network is outside): keeps the app sid.
package com.baidu.mobads;

import android.content.Context;

public class AdView {
    private static String appSid;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }
}
