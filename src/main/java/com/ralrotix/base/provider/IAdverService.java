/*
 * Implemented by AdverServiceImpl, which only stores the entrance type it is given.
 */
package com.ralrotix.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 广告服务，路由 /advertise/provider/AdverService
 */
public interface IAdverService extends IProvider {
    void setEntranceType(int entranceType);
}
