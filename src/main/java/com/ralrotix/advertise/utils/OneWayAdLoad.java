/*
 * Drives the OW splash and rewarded-ad classes for two ad types. For type 1, loadAd shows a splash
 * straight into the container. For type 2, it creates an OWRewardedAd, loads it, and shows it on
 * the stored activity once the ready callback confirms it. SDK events are forwarded to the
 * inherited hooks, and every SDK error reaches onLoadFailure with code -6. init only stores the
 * activity and container, and destroy releases the reward ad after the base cleanup.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.socks.library.KLog;
import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OneWayAdLoad extends AdverComResLoad {

    public static final String ONEWAY_TAG = "ONEWAYTAG";

    /**
     * Kept as a field so the ready callback can show it and destroy can release it. Each type-2
     * request replaces it.
     */
    private OWRewardedAd rewardedAd;

    @Override
    public void init(Activity activity, ViewGroup adContainer) {
        this.activity = activity;
        containerView = adContainer;
    }


    @Override
    public void loadAd(AdConfigBean adConfigData, OnLoadListener listener) {
        this.adConfig = adConfigData;
        this.adListener = listener;
        // Type 4 and any other type make no request and call no hook.
        switch (adConfig.getAdType()) {
            case 1:
                onAdRequestStart();

                // Old content is cleared because the splash renders directly into the container.
                if (containerView != null && containerView.getChildCount() > 0) {
                    containerView.removeAllViews();
                }
                OWSplashAd owSplashAd = new OWSplashAd(adConfig.getAdCodeId());
                // The splash has no separate load step, so onLoadSuccess is never called on this
                // path; show alone makes the request.
                owSplashAd.show(activity, containerView, new OWSplashAdListener() {
                    @Override
                    public void onAdShow() {
                        OneWayAdLoad.this.onAdShow();
                    }

                    @Override
                    public void onAdError(OnewaySdkError errorCode, String message) {
                        // SDK error codes are not passed on; every error becomes -6, paired with
                        // the SDK message.
                        onLoadFailure(-6, message);
                    }

                    @Override
                    public void onAdFinish() {
                        onAdClose();
                    }

                    @Override
                    public void onAdClick() {
                        OneWayAdLoad.this.onAdClick();
                    }
                }, 3500);
                break;
            case 2:
                if (listener != null) {
                    listener.onRewardVideoRequest(adConfig);
                }
                onAdRequestStart();
                rewardedAd = new OWRewardedAd(activity, adConfig.getAdCodeId(), new OWRewardedAdListener() {

                    @Override
                    public void onAdReady() {
                        // If the ad is not ready when onAdReady fires, the loader reports a video
                        // error and records event 4 instead of showing. onLoadSuccess still runs
                        // afterwards in both branches.
                        if (rewardedAd.isReady()) {
                            rewardedAd.show(activity, "reward");
                        } else {
                            if (OneWayAdLoad.this.adListener != null) {
                                OneWayAdLoad.this.adListener.onVideoError(adConfig);
                            }
                            setAdTongJi(adConfig, 4);
                            KLog.d(ONEWAY_TAG, "广告未准备好");
                        }
                        onLoadSuccess();
                    }

                    @Override
                    public void onAdShow(String placementId) {
                        OneWayAdLoad.this.onAdShow();
                    }

                    @Override
                    public void onAdClick(String placementId) {
                        OneWayAdLoad.this.onAdClick();
                    }

                    @Override
                    public void onAdClose(String placementId, OnewayAdCloseType type) {
                        OneWayAdLoad.this.onAdClose();
                    }

                    @Override
                    public void onAdFinish(String placementId, OnewayAdCloseType onewayAdCloseType, String toastMessage) {
                        //播放结束
                        adAdPlayEnd();
                    }

                    @Override
                    public void onSdkError(OnewaySdkError errorCode, String message) {
                        onLoadFailure(-6, message);
                    }
                });
                // The listener is attached when the ad is constructed, before this load starts;
                // showing happens later, in onAdReady.
                rewardedAd.loadAd();


                break;
        }
    }

    @Override
    public void renderAd(ViewGroup adContainer, Object dto) {
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; then the reward ad is released if one was ever created.
        super.destroy();
        if (rewardedAd != null) {
            rewardedAd.destory();
        }
    }
}
