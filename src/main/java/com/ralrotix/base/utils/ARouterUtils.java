/*
 * Looks up each provider by the path in its @Route annotation and casts it to the interface.
 * ARouter creates and inits a provider once and reuses it, and returns null for an unregistered
 * path.
 */
package com.ralrotix.base.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrotix.base.provider.IAccountService;
import com.ralrotix.base.provider.IAdverService;
import com.ralrotix.base.provider.IMallService;

/**
 * 按路由取各模块的服务
 */
public class ARouterUtils {
    public static IAccountService newAccountService() {
        return (IAccountService) ARouter.getInstance().build("/account/provider/AccountService").navigation();
    }

    public static IAdverService newAdverService() {
        return (IAdverService) ARouter.getInstance().build("/advertise/provider/AdverService").navigation();
    }

    public static IMallService newIMallService() {
        return (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
    }
}
