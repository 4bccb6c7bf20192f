/*
 * AccountServiceImpl implements this, answering both methods from the account module's stored
 * token and openid.
 */
package com.ralrotix.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 账号服务，路由 /account/provider/AccountService
 */
public interface IAccountService extends IProvider {
    boolean isLogin();

    String getOpenId();
}
