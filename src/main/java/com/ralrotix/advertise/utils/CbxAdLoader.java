/*
 * Loads one ad through the cbxlib SDK into the activity and container stored by init. It picks a
 * splash, reward video or banner flow from the config's ad type (1, 2 or 4); any other type does
 * nothing. Each flow forwards SDK callbacks to inherited hooks such as onAdRequestStart,
 * onLoadSuccess, onLoadFailure, onAdShow, onAdClick and onAdClose, and to the OnLoadListener saved
 * by loadAd. init must run before loadAd, because every branch reads activity and containerView.
 * destroy runs the parent cleanup and then releases the banner.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvenix.cbxlib.ad.AbstractBannerADListener;
import com.obvenix.cbxlib.ad.BannerView;
import com.obvenix.cbxlib.ad.RewardAdInteractionListener;
import com.obvenix.cbxlib.ad.RewardVideoAd;
import com.obvenix.cbxlib.ad.SplashAD;
import com.obvenix.cbxlib.ad.SplashADListener;
import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.socks.library.KLog;

public class CbxAdLoader extends AdverComResLoad {
    private SplashAD splashAd;
    /**
     * Set by each type 4 load; destroy releases whichever banner was created last.
     */
    private BannerView bannerView;

    /**
     * Tag for the KLog debug lines written by the splash callbacks.
     */
    public static final String LOG_TAG = "HLUTAG";

    @Override
    public void init(Activity activity, ViewGroup adContainer) {
        this.activity = activity;
        this.containerView = adContainer;
    }

    @Override
    public void loadAd(AdConfigBean adConfigBean, OnLoadListener listener) {
        // Config and listener go into inherited fields first, so every callback below reads
        // whatever the most recent loadAd call set.
        this.adConfig = adConfigBean;
        this.adListener = listener;
        int adType = this.adConfig.getAdType();
        switch (adType) {
            case 1:
                onAdRequestStart();
                // SplashAD is handed containerView, so any view left from an earlier ad is cleared
                // before the new splash is built.
                if (containerView != null && containerView.getChildCount() > 0) {
                    containerView.removeAllViews();
                }
                splashAd = new SplashAD(activity, containerView, adConfig.getAdCodeId(), new SplashADListener() {
                    @Override
                    public void onADPresent() {
                        // Load success is reported here on presentation, not in onADLoaded, which
                        // only records statistic 21.
                        KLog.d(LOG_TAG, "onADPresent");
                        // 加载成功
                        onLoadSuccess();
                    }

                    @Override
                    public void onADExposure() {
                        KLog.d(LOG_TAG, "onADExposure");
                        onAdShow();
                    }

                    @Override
                    public void onNoAD(String s) {
                        KLog.d(LOG_TAG, "" + s);
                        onLoadFailure(-100, s);
                    }

                    @Override
                    public void onADDismissed() {
                        // adClosed is inherited; when it is already set, the whole dismissal is
                        // dropped: no listener call and no statistics.
                        if (adClosed) {
                            return;
                        }
                        KLog.d(LOG_TAG, "onADDismissed");
                        // The method type is set to 16 before the listener runs, so onAdDismiss
                        // sees it; statistics 16 and then 3 follow.
                        adConfig.setAdMothedType(16);
                        if (adListener != null) {
                            adListener.onAdDismiss(adConfig);
                        }
                        setAdTongJi(adConfig, 16);
                        setAdTongJi(adConfig, 3);
                    }

                    @Override
                    public void onADClick() {
                        KLog.d(LOG_TAG, "");
                        onAdClick();
                    }

                    @Override
                    public void onADLoaded() {
                        KLog.d(LOG_TAG, "onADLoaded");
                        setAdTongJi(adConfig, 21);

                    }
                }, 3500L);
                break;

            case 2:
                // The listener hears of the reward request before the inherited request-start hook
                // runs.
                if (adListener != null) {
                    adListener.onRewardVideoRequest(adConfig);
                }
                onAdRequestStart();
                // The reward SDK is a shared singleton: init registers this call's listener, and
                // requestRewardAd below starts the load, so the listener is in place before any
                // callback.
                RewardVideoAd.getInstance().init(activity, adConfig.getAdCodeId(), new RewardAdInteractionListener() {
                    @Override
                    public void onError(String s) {
                        onLoadFailure(-1, s);
                    }

                    @Override
                    public void onRewardVideoAdLoad() {
                        // The video is shown as soon as it loads if the SDK reports it usable;
                        // otherwise the flow goes through onVideoPlayError (listener onAdError
                        // plus statistic 4). onLoadSuccess runs in both cases.
                        if (RewardVideoAd.getInstance().isAdEnable()) {
                            RewardVideoAd.getInstance().showRewardVideoAd(activity);
                            onAdShow();
                        } else {
                            onVideoPlayError("");
                        }
                        // 加载成功
                        onLoadSuccess();
                    }

                    @Override
                    public void onVideoPlayStart() {

                    }

                    @Override
                    public void onVideoPlayEnd() {
                        adAdPlayEnd();
                    }

                    @Override
                    public void onVideoPlayError(String s) {

                        if (adListener != null) {
                            adListener.onAdError(adConfig);
                        }
                        setAdTongJi(adConfig, 4);
                    }

                    @Override
                    public void onAdClicked() {
                        onAdClick();
                    }

                    @Override
                    public void onPageDismiss() {
                        onAdClose();
                    }

                    @Override
                    public void onReward() {

                    }
                });
                RewardVideoAd.getInstance().requestRewardAd();
                break;
            case 4:
                // With no container the banner has nowhere to go, so the method returns before
                // creating it and reports no request start.
                if (containerView == null) {
                    return;
                }
                bannerView = new BannerView(activity, adConfig.getAdCodeId());
                bannerView.setADListener(new AbstractBannerADListener() {
                    @Override
                    public void onNoAD(String s) {
                        onLoadFailure(-1, s);
                    }

                    @Override
                    public void onADReceive() {
                        // 加载成功
                        onLoadSuccess();
                    }

                    @Override
                    public void onADExposure() {
                        onAdShow();
                    }

                    @Override
                    public void onADClicked() {
                        onAdClick();
                    }

                    @Override
                    public void onADClosed() {
                        onAdClose();
                    }
                });

                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // FrameLayout params keep the banner at its natural size, pinned to the top centre
                // of the container.
                adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                containerView.addView(bannerView, adParams);
                // Here onAdRequestStart runs only after the view is added, while the other two
                // branches call it before the SDK request.
                onAdRequestStart();
                break;

            default:
                break;
        }
    }

    @Override
    public void renderAd(ViewGroup adContainer, Object ad) {

    }


    @Override
    public void destroy() {
        // Parent cleanup runs first; after that, the banner is destroyed if one was created.
        super.destroy();
        if (bannerView != null) {
            bannerView.destroy();
        }

    }
}
