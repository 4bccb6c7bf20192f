// Stand-in for the Youzan mall SDK (outside, not served by any registry): keeps what it is given.
package com.youzan.androidsdk;

import android.content.Context;

import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

public class YouzanSDK {
    private static Context context;
    private static String clientId;
    private static YouZanSDKX5Adapter adapter;

    public static void init(Context ctx, String id, YouZanSDKX5Adapter sdkAdapter) {
        context = ctx;
        clientId = id;
        adapter = sdkAdapter;
    }
}
