/*
 * Implements the mall service and registers it with ARouter under /mall/provider/MallService.
 * Login is handed to the WeChat helper, and the callback hears only about a failure to start; the
 * login result arrives elsewhere. Both page openers parse the action JSON and open its page
 * address with an ACTION_VIEW intent.
 */
package com.ralrotix.mall.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrotix.base.bean.Action;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.WxAuthLoginHelper;

/**
 * 商城服务：微信登录，打开购物车和京东页面（页面地址是动作的 second_launch）
 */
@Route(path = "/mall/provider/MallService")
public class MallServiceImpl implements IMallService {
    private static final int CODE_WECHAT_UNAVAILABLE = 1;

    @Override
    public void init(Context context) {
    }

    /**
     * 登录结果由微信回调给账号模块；登录发不出去时告诉 callback
     */
    @Override
    public void gotoLogin(int loginType, Activity activity, MallCallback callback, boolean mustLogin) {
        // A false return from the helper (no API object or no WeChat) reports code 1 to the
        // callback; when the request is sent, the callback is not called here.
        if (!new WxAuthLoginHelper().gotoWeiXin()) {
            callback.onFailure(CODE_WECHAT_UNAVAILABLE, "WeChat login could not start");
        }
    }

    @Override
    public void openShoppingCart(Activity activity, String action) {
        openPage(activity, action);
    }

    @Override
    public void openJd(Activity activity, String action) {
        openPage(activity, action);
    }

    private static void openPage(Activity activity, String action) {
        // Parses the action JSON into Action and takes its page address. The parsed Uri becomes
        // the data of a VIEW intent, so the system picks whichever activity handles that address.
        String page = GsonUtil.fromJson(action, Action.class).getSecondLaunch();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
    }
}
