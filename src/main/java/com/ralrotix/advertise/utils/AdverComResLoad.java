/*
 * Holds the state a platform loader shares with this base: activity, container, slot config,
 * listener, and the closed and destroyed flags. A subclass calls the protected stage hooks as its
 * platform reports progress. Each hook tells the listener, if one is set, and then logs an ad
 * statistics record whose type marks the stage: request 1, loaded 2, closed 3, show failure 4,
 * shown 12, clicked 14, load failure 18, download success 19, render 20.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.statistics.StatisticsReporter;

/**
 * 各广告平台加载器的基类：保存广告位与回调，把每个阶段告诉回调并记一条统计
 */
public abstract class AdverComResLoad {
    protected Activity activity;
    protected ViewGroup containerView;
    protected AdConfigBean adConfig;
    protected OnLoadListener adListener;
    protected boolean adClosed;
    protected boolean destroyed;

    public abstract void init(Activity activity, ViewGroup adContainer);

    public abstract void loadAd(AdConfigBean adConfig, OnLoadListener listener);

    public abstract void renderAd(ViewGroup adContainer, Object ad);

    /**
     * Only raises the flag; the listener, config and views stay set.
     */
    public void destroy() {
        destroyed = true;
    }

    protected void onAdRequestStart() {
        if (adListener != null) {
            adListener.onAdRequest(adConfig);
        }
        setAdTongJi(adConfig, 1);
    }

    protected void onLoadSuccess() {
        if (adListener != null) {
            adListener.onLoadSuccess(adConfig);
        }
        setAdTongJi(adConfig, 2);
    }

    /**
     * For example, code 102 with message no ad logs type 18 with the extras "102" and "no ad".
     */
    protected void onLoadFailure(int code, String message) {
        if (adListener != null) {
            adListener.onLoadFailure(adConfig, code, message);
        }
        setAdTongJi(adConfig, 18, String.valueOf(code), message);
    }

    protected void onAdShow() {
        if (adListener != null) {
            adListener.onAdShow(adConfig);
        }
        setAdTongJi(adConfig, 12);
    }

    protected void onAdClick() {
        if (adListener != null) {
            adListener.onAdClick(adConfig);
        }
        setAdTongJi(adConfig, 14);
    }

    protected void onAdClose() {
        adClosed = true;
        if (adListener != null) {
            adListener.onAdClose(adConfig);
        }
        setAdTongJi(adConfig, 3);
    }

    /**
     * Counts as a close just like onAdClose, with the same flag and statistics type 3; only the
     * listener method differs.
     */
    protected void onAdVerifyClose() {
        adClosed = true;
        if (adListener != null) {
            adListener.onAdVerifyClose(adConfig);
        }
        setAdTongJi(adConfig, 3);
    }

    protected void onAdShowFail() {
        if (adListener != null) {
            adListener.onAdShowFail(adConfig);
        }
        setAdTongJi(adConfig, 4);
    }

    /**
     * Notifies the listener only; no statistics record is made.
     */
    protected void adAdPlayEnd() {
        if (adListener != null) {
            adListener.onAdPlayEnd(adConfig);
        }
    }

    protected void onAdDownLoadSuccess() {
        setAdTongJi(adConfig, 19);
    }

    protected void onAdRender() {
        setAdTongJi(adConfig, 20);
    }

    /**
     * config must be non-null, so adConfig has to be set before any hook runs; the secondary code
     * is sent as the adId.
     */
    protected void setAdTongJi(AdConfigBean config, int type, String... extras) {
        StatisticsReporter.report("ad", config.getSecondAdCode(), type, config.getAdCodeId(), config.getRequestId(), extras);
    }
}
