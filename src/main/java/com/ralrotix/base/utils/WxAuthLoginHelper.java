/*
 * Sends a WeChat authorization request through the WeChat API object kept by the account module.
 * The login result does not come back through this call. The caller only learns whether the
 * request was handed to WeChat.
 */
package com.ralrotix.base.utils;

import android.util.Log;

import com.ralrotix.account.utils.AccountInitHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信授权登录：向微信发授权请求，结果由微信回调给账号模块
 */
public class WxAuthLoginHelper {
    private static final String TAG = "WxAuthLoginHelper";

    /**
     * @return 请求是否发给了微信（没装微信时为 false）
     */
    public boolean gotoWeiXin() {
        IWXAPI api = AccountInitHelper.getWxApi();
        // A missing API object is treated the same as WeChat not being installed, so callers get
        // false rather than an exception.
        if (api == null || !api.isWXAppInstalled()) {
            Log.w(TAG, "WeChat is not installed");
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        return api.sendReq(req);
    }
}
