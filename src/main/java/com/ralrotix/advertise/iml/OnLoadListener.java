/*
 * AdverComResLoad reports each stage of a platform loader through these methods, passing the
 * loader's AdConfigBean so the listener knows which slot it is hearing about.
 */
package com.ralrotix.advertise.iml;

import com.ralrotix.advertise.net.AdConfigBean;

/**
 * 广告加载各个阶段的回调，由使用广告加载器的一方实现
 */
public interface OnLoadListener {
    void onAdRequest(AdConfigBean config);

    void onRewardVideoRequest(AdConfigBean config);

    void onLoadSuccess(AdConfigBean config);

    /**
     * code and message are whatever the loader passed to onLoadFailure; the same pair is also
     * logged as statistics extras.
     */
    void onLoadFailure(AdConfigBean config, int code, String message);

    void onAdShow(AdConfigBean config);

    void onAdShowFail(AdConfigBean config);

    void onAdRenderSuccess(AdConfigBean config);

    void onAdClick(AdConfigBean config);

    void onAdPlayEnd(AdConfigBean config);

    void onVideoError(AdConfigBean config);

    void onAdError(AdConfigBean config);

    void onAdSkipped(AdConfigBean config);

    void onAdDismiss(AdConfigBean config);

    void onAdClose(AdConfigBean config);

    void onAdVerifyClose(AdConfigBean config);
}
