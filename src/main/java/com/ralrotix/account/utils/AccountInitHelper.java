/*
 * Registers the app with the WeChat open SDK, passing BuildConfig.SERVER_HOST as the app id with
 * signature checking on; getWxApi returns null until init runs.
 */
package com.ralrotix.account.utils;

import android.app.Application;

import com.ralrotix.savemoney.BuildConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AccountInitHelper {
    private static IWXAPI wxApi;

    public static void init(Application app) {
        wxApi = WXAPIFactory.createWXAPI(app, BuildConfig.SERVER_HOST, true);
        wxApi.registerApp(BuildConfig.SERVER_HOST);
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }
}
