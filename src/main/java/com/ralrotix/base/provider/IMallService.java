/*
 * Obtained through ARouterUtils.newIMallService; gotoLogin reports its result through
 * MallCallback, and each method takes the activity to act from.
 */
package com.ralrotix.base.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralrotix.base.callback.MallCallback;

/**
 * 商城服务，路由 /mall/provider/MallService
 */
public interface IMallService extends IProvider {
    void gotoLogin(int loginType, Activity activity, MallCallback callback, boolean mustLogin);

    void openShoppingCart(Activity activity, String action);

    void openJd(Activity activity, String action);
}
