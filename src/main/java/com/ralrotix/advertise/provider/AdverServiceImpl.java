/*
 * Keeps the entrance type given through setEntranceType for the life of this provider. init has
 * nothing to prepare, and nothing here reads the value back.
 */
package com.ralrotix.advertise.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrotix.base.provider.IAdverService;

/**
 * 广告服务：记住用户从哪个入口进来（入口类型）
 */
@Route(path = "/advertise/provider/AdverService")
public class AdverServiceImpl implements IAdverService {
    private int entranceType;

    @Override
    public void init(Context context) {
    }

    @Override
    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }
}
