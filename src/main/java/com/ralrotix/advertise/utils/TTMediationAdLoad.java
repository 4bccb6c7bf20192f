/*
 * Loads splash, reward video and feed ads through TTMediationAdSdk and forwards their events to
 * the inherited hooks. For reward video, loadAd loads at once if the SDK config is already
 * present. Otherwise it registers configCallback so that loadRewardVideo runs once the config
 * arrives, and the ad is shown through the shared rewardedAdListener as soon as it is cached. On
 * show, each path copies the serving network's id into the config's second ad code. destroy
 * unregisters the config callback and releases the reward ad.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.socks.library.KLog;
import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;

import java.util.List;

public class TTMediationAdLoad extends AdverComResLoad {
    public static final String MEDIATION_TAG = "TTMEDIATIONTAG";
    /**
     * Created anew by each loadRewardVideo call. The shared listener and destroy both read this
     * field, so they always see the most recent ad.
     */
    private TTRewardAd rewardAd;
    /**
     * Shared by close and verify, and reset when a reward video is requested, so each video reports
     * at most one of onAdClose or onAdVerifyClose.
     */
    private boolean rewardClosed = false;


    //config 是否加载成功回调
    private TTSettingConfigCallback configCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            //TTMediationAdSdk配置拉取成功，加载广告
            KLog.d(MEDIATION_TAG, "load ad 在config 回调中加载广告");
            loadRewardVideo();
        }
    };

    private TTRewardedAdListener rewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {

            // The id is copied into the second ad code before onAdShow runs. An empty id leaves
            // the previous value in place.
            String sdkAdCode=rewardAd.getAdNetworkRitId();
            if(!TextUtils.isEmpty(sdkAdCode)){
                KLog.i("sdkAdCode:" + sdkAdCode);
                adConfig.setSecondAdCode(sdkAdCode);
            }

            onAdShow();
        }

        @Override
        public void onRewardClick() {
            onAdClick();//广告被点击
        }

        @Override
        public void onRewardedAdClosed() {

            //防止重复处理关闭
            if (!rewardClosed) {
                onAdClose();
                rewardClosed = true;
            }


        }

        @Override
        public void onVideoComplete() {
            Log.d(MEDIATION_TAG, "onVideoComplete");
            //播放结束
            adAdPlayEnd();
            setAdTongJi(adConfig, 13);
        }

        @Override
        public void onVideoError() {
            Log.d(MEDIATION_TAG, "onVideoError");
            // A play error reports onAdShowFail, not the listener's onVideoError as the other
            // reward paths do.
            onAdShowFail();
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d(MEDIATION_TAG, "onRewardVerify");
            KLog.d(MEDIATION_TAG, "提前下发奖励: ");
            // Verification counts only when rewardVerify() is true and no close has been reported.
            // A failed verification leaves the flag clear, so the later close still calls
            // onAdClose.
            if (rewardItem.rewardVerify() && !rewardClosed) {
                onAdVerifyClose();
                rewardClosed = true;
            }
        }

        @Override
        public void onSkippedVideo() {
            // A reward skip records event 16 but does not notify the listener.
            setAdTongJi(adConfig, 16);
        }
    };
    /**
     * Download states map to event codes 6 to 11. The failure code carries "0"; install and finish
     * carry "1".
     */
    private TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            setAdTongJi(adConfig, 6);
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            setAdTongJi(adConfig, 7);
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            setAdTongJi(adConfig, 8);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            setAdTongJi(adConfig, 9, "0");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            setAdTongJi(adConfig, 10, "1");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            setAdTongJi(adConfig, 11, "1");
        }
    };

    @Override
    public void init(Activity activity, ViewGroup adContainer) {
        this.activity = activity;
        containerView = adContainer;
    }

    @Override
    public void loadAd(AdConfigBean adConfigData, OnLoadListener listener) {
        this.adListener = listener;
        this.adConfig = adConfigData;
        int adType = adConfig.getAdType();
        // Types other than 1, 2 and 4 do nothing.
        switch (adType) {
            case 1:
                final TTSplashAd splashAd = new TTSplashAd(activity, adConfig.getAdCodeId());

                // The splash slot takes its size in pixels from the config's px width and height,
                // while the feed slot below uses getAdViewWidth.
                AdSlot adSlot = new AdSlot.Builder()
                        .setImageAdSize(adConfigData.getAdViewPxWidth(), adConfigData.getAdViewPxHeight())
                        .build();
                // The listener is set before loadAd, so show and click events are caught from the
                // start.
                splashAd.setTTAdSplashListener(new TTSplashAdListener() {
                    @Override
                    public void onAdClicked() {

                        KLog.e("TT_onAdClicked");
                        onAdClick();
                    }

                    @Override
                    public void onAdShow() {
                        KLog.e("TT_onAdShow");
                        String sdkCode=splashAd.getAdNetworkRitId();
                        if(!TextUtils.isEmpty(sdkCode)){
                            KLog.d("sdkCode"+sdkCode);
                            adConfig.setSecondAdCode(sdkCode);
                        }
                        TTMediationAdLoad.this.onAdShow();
                    }

                    @Override
                    public void onAdSkip() {
                        KLog.e("TT_onAdSkip");
                        // The config is marked with method type 16 for the listener. Unlike the
                        // other loaders' splash skips, this one records no event itself.
                        adConfig.setAdMothedType(16);
                        if (TTMediationAdLoad.this.adListener != null) {
                            TTMediationAdLoad.this.adListener.onAdSkipped(adConfig);
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        KLog.e("TT_onAdDismiss");
                        onAdClose();
                    }
                });

                splashAd.loadAd(adSlot, null, new TTSplashAdLoadCallback() {
                    @Override
                    public void onSplashAdLoadFail(AdError adError) {

                        KLog.e("TT_onSplashAdLoadFail:" + adError.code + "," + adError.message);
                        onLoadFailure(adError.code, adError.message);
                    }

                    @Override
                    public void onSplashAdLoadSuccess() {
                        KLog.e("TT_onSplashAdLoadSuccess:");
                        // splashAd is final and non-null, so only containerView decides this
                        // branch. Without a container, the callback's own onAdLoadTimeout runs,
                        // which ends in onLoadFailure(-1, ...).
                        if (splashAd != null && containerView != null) {
                            if (containerView.getChildCount() > 0) {
                                containerView.removeAllViews();
                            }

                            splashAd.showAd(containerView);
                        } else {
                            onAdLoadTimeout();
                        }


                    }

                    @Override
                    public void onAdLoadTimeout() {
                        KLog.e("TT_onAdLoadTimeout");
                        onLoadFailure(-1, "加载超时");
                    }
                }, 8000);
                onAdRequestStart();
                break;
            case 2:
                if (listener != null) {
                    listener.onRewardVideoRequest(adConfig);
                }
                // Reset before each reward request so the new video can again report one close or
                // one verification.
                rewardClosed = false;
                onAdRequestStart();
                //判断配置是否加载过
                boolean loadSuccess = TTMediationAdSdk.configLoadSuccess();
                if (!loadSuccess) {
                    //配置未加载时，等待配置回调后再加载广告
                    TTMediationAdSdk.registerConfigCallback(configCallback);
                } else {
                    loadRewardVideo();
                }
                break;
            case 4:
                onAdRequestStart();
                AdSlot feedSlot = new AdSlot.Builder()
                        .setAdStyleType(1)
                        .setImageAdSize(adConfigData.getAdViewWidth(), 0)
                        .setAdCount(0)
                        .build();
                new TTUnifiedNativeAd(activity, adConfig.getAdCodeId()).loadAd(feedSlot, new TTNativeAdLoadCallback() {
                    @Override
                    public void onAdLoaded(List<TTNativeAd> list) {
                        // Only the first ad is used. Its express view is appended without clearing
                        // the container, unlike the splash path.
                        final TTNativeAd nativeAd = list.get(0);
                        containerView.addView(nativeAd.getExpressView());
                        nativeAd.setTTNativeAdListener(new TTNativeAdListener() {
                            @Override
                            public void onAdClick() {
                                TTMediationAdLoad.this.onAdClick();
                            }

                            @Override
                            public void onAdShow() {
                                String sdkAdCode = nativeAd.getAdNetworkRitId();
                                if (!TextUtils.isEmpty(sdkAdCode)) {
                                    KLog.i("sdkAdCode:" + sdkAdCode);
                                    adConfig.setSecondAdCode(sdkAdCode);
                                }
                                TTMediationAdLoad.this.onAdShow();
                            }
                        });
                        // render is called only after the listener is attached, so the listener is
                        // in place for the show event.
                        nativeAd.render();
                    }

                    @Override
                    public void onAdLoadedFial(AdError adError) {
                        onLoadFailure(adError.code, adError.message);
                    }
                });
                break;
        }


    }

    /**
     * 加载激励视频
     */
    private void loadRewardVideo() {
        // Reads adConfig and activity at call time. This matters when the call comes later from
        // configCallback instead of from loadAd.
        rewardAd = new TTRewardAd(activity, adConfig.getAdCodeId());
        //创建广告请求参数AdSlot
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0f).build();

        AdSlot.Builder builder =new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1); //期望视频的播放方向


        //请求广告
        rewardAd.loadRewardAd(builder.build(), new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                onLoadFailure(adError.code, adError.message);
            }

            @Override
            public void onRewardVideoAdLoad() {
                // Load success is reported before caching completes; showing waits for
                // onRewardVideoCached.
                onLoadSuccess();
            }


            @Override
            public void onRewardVideoCached() {
                KLog.d(MEDIATION_TAG, "onRewardVideoCached....缓存成功");
                setAdTongJi(adConfig, 17);
                // Event 17 is recorded on cache, then the ad is shown at once if ready. An ad that
                // is not ready reports onAdShowFail.
                if (rewardAd.isReady()) {
                    rewardAd.showRewardAd(activity, rewardedAdListener);
                } else {
                    onAdShowFail();
                }
            }

        });

    }

    @Override
    public void renderAd(ViewGroup adContainer, Object dto) {
    }


    @Override
    public void destroy() {
        super.destroy();
        // The config callback is unregistered on every destroy, whether or not it was ever
        // registered.
        TTMediationAdSdk.unregisterConfigCallback(configCallback);
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

}
