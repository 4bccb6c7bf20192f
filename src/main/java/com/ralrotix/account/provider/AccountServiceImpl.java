/*
 * Answers login questions from the account preferences: a non-empty token means logged in, and the
 * openid is returned as stored. ARouter calls init when it creates the provider. isLogin and
 * getOpenId need init to have run first, because preferences is null until then.
 */
package com.ralrotix.account.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrotix.base.provider.IAccountService;

/**
 * 账号服务：登录状态来自账号模块的 SharedPreferences（登录时写入 token 和微信 openid）
 */
@Route(path = "/account/provider/AccountService")
public class AccountServiceImpl implements IAccountService {
    private static final String PREFS = "account";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_OPEN_ID = "openid";

    private SharedPreferences preferences;

    @Override
    public void init(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isLogin() {
        return !TextUtils.isEmpty(preferences.getString(KEY_TOKEN, null));
    }

    @Override
    public String getOpenId() {
        return preferences.getString(KEY_OPEN_ID, null);
    }
}
