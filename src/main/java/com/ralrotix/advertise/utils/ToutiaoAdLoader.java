/*
 * Loads one ad through the ByteDance open ad SDK (TTAdSdk), picking splash, reward video,
 * interaction, native express or banner express by the config's ad type, 1 to 5. init must run
 * first: it sets up the SDK through ToutiaoSdkHelper and creates the TTAdNative that every branch
 * uses. loadAd builds an AdSlot for the type, and the SDK callbacks feed the inherited hooks
 * (request start, success, failure, show, click, close) and the saved OnLoadListener. Types 4 and
 * 5 hand the first returned ad to renderAd, which wires the render callbacks and puts the rendered
 * view in the container. A shared downloadListener turns app download events into statistics, and
 * rewardClosed limits each reward load to one close-type hook.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.statistics.StatisticsReporter;
import com.ralrotix.base.utils.ThreadUtils;
import com.socks.library.KLog;

import java.util.List;
import java.util.Map;

public class ToutiaoAdLoader extends AdverComResLoad {
    /**
     * Created in init and used by every branch without a null check, so loadAd needs init to have
     * run.
     */
    private TTAdNative adNative;
    /**
     * Slot built by the latest loadAd; each call overwrites it.
     */
    private AdSlot adSlot;
    /**
     * Reset at each type 2 load and in destroy. Whichever comes first, a close or a verified
     * reward, reaches its inherited hook; the later one is skipped.
     */
    private boolean rewardClosed = false;
    /**
     * Passed as both the reward name and the user id of the reward slot.
     */
    public static final String EMPTY = "";

    @Override
    public void init(Activity activity, ViewGroup adContainer) {
        this.activity = activity;
        this.containerView = adContainer;
        // The SDK is set up before createAdNative is asked for an ad client bound to this
        // activity.
        ToutiaoSdkHelper.init(activity);
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    @Override
    public void loadAd(AdConfigBean config, OnLoadListener listener) {
        this.adListener = listener;
        this.adConfig = config;
        AdSlot.Builder builder = new AdSlot.Builder();
        // Settings shared by all types: code id from the config, deep links allowed, one ad
        // requested. Each case adds its own size fields before build.
        builder.setCodeId(this.adConfig.getAdCodeId()).setSupportDeepLink(true).setAdCount(1);

        switch (this.adConfig.getAdType()) {
            case 1:

                // Express size uses the config's view width and height, image size its pixel width
                // and height; 3500 is passed to loadSplashAd as the timeout in milliseconds.
                adSlot = builder.setExpressViewAcceptedSize(config.getAdViewWidth(), config.getAdViewHeight()).setImageAcceptedSize(config.getAdViewPxWidth(), config.getAdViewPxHeight()).build();
                adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @MainThread
                    @Override
                    public void onError(int i, String s) {
                        // In this branch onAdRequestStart is reported only once the SDK answers.
                        // On error it runs before the failure.
                        onAdRequestStart();
                        onLoadFailure(i, s);
                    }

                    @MainThread
                    @Override
                    public void onTimeout() {
                        // A timeout goes to the listener as onAdError and does not reach
                        // onLoadFailure.
                        onAdRequestStart();
                        if (adListener != null) {
                            adListener.onAdError(adConfig);
                        }
                    }

                    @MainThread
                    @Override
                    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                        // A null ad returns at once, so neither request start nor success is
                        // reported.
                        if (ttSplashAd == null) {
                            return;
                        }
                        // A request_id in the SDK extra info is copied onto the config only when
                        // it is a String; absent or other values leave the config unchanged.
                        Map<String, Object> mediaExtraInfo = ttSplashAd.getMediaExtraInfo();
                        if (mediaExtraInfo != null && !mediaExtraInfo.isEmpty()) {
                            Object requestId = mediaExtraInfo.get("request_id");
                            if (ToutiaoAdLoader.this.adConfig != null && requestId != null && requestId instanceof String) {
                                ToutiaoAdLoader.this.adConfig.setRequestId((String) requestId);
                            }
                        }
                        onAdRequestStart();
                        View adView = ttSplashAd.getSplashView();
                        // The splash view replaces anything already in the container.
                        if (containerView != null && containerView.getChildCount() > 0) {
                            containerView.removeAllViews();
                        }

                        // With no container or no splash view, onAdShowFail is reported, yet
                        // onLoadSuccess below still runs.
                        if (containerView != null && adView != null) {
                            containerView.addView(adView);
                        } else {
                            // 显示广告false
                            onAdShowFail();
                        }

                        // 加载成功
                        onLoadSuccess();

                        // Interaction callbacks are attached after the view is added and success
                        // reported.
                        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                onAdClick();
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                ToutiaoAdLoader.this.onAdShow();
                            }

                            @Override
                            public void onAdSkip() {
                                // A skip is reported like the cbx dismissal: method type 16, then
                                // statistics 16 and 3.
                                adConfig.setAdMothedType(16);
                                if (adListener != null) {
                                    adListener.onAdDismiss(adConfig);
                                }
                                setAdTongJi(adConfig, 16);
                                setAdTongJi(adConfig, 3);
                            }

                            @Override
                            public void onAdTimeOver() {
                                // When the splash runs out its time, method type 3 and only
                                // statistic 3 are used.
                                adConfig.setAdMothedType(3);
                                if (adListener != null) {
                                    adListener.onAdDismiss(adConfig);
                                }
                                setAdTongJi(adConfig, 3);
                            }
                        });

                    }
                }, 3500);
                break;

            case 2:
                if (this.adListener != null) {
                    // The listener hears of the reward request before the slot is built.
                    this.adListener.onRewardVideoRequest(adConfig);
                }
                // Cleared so this load may fire one close-type hook again.
                rewardClosed = false;
                // Fixed reward slot: 1080x1920 image size, reward amount 3, empty reward name and
                // user id, orientation 1 and a constant media extra string.
                adSlot = builder.setImageAcceptedSize(1080, 1920).setRewardName(EMPTY).setRewardAmount(3).setUserID(EMPTY).setOrientation(1).setMediaExtra("media_extra").build();
                adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

                    @Override
                    public void onError(int i, String s) {
                        // Here failure is reported before request start, the reverse of the splash
                        // error order.
                        onLoadFailure(i, s);
                        onAdRequestStart();
                    }

                    @Override
                    public void onRewardVideoCached() {
                        // Caching only records statistic 17; success is reported on load instead.
                        setAdTongJi(adConfig, 17);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

                        // Listener setup and the show call are posted to the UI thread through
                        // ThreadUtils, since showing the video touches views.
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {

                                Map<String, Object> mediaExtraInfo = ttRewardVideoAd.getMediaExtraInfo();
                                if (mediaExtraInfo != null && !mediaExtraInfo.isEmpty()) {
                                    Object requestId = mediaExtraInfo.get("request_id");
                                    if (ToutiaoAdLoader.this.adConfig != null && requestId != null && requestId instanceof String) {
                                        ToutiaoAdLoader.this.adConfig.setRequestId((String) requestId);
                                    }
                                }
                                // Download events of this ad go to the shared downloadListener
                                // below.
                                ttRewardVideoAd.setDownloadListener(downloadListener);

                                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                    // 展示
                                    @Override
                                    public void onAdShow() {
                                        ToutiaoAdLoader.this.onAdShow();
                                    }

                                    //广告页点击跳转
                                    @Override
                                    public void onAdVideoBarClick() {
                                        onAdClick();
                                    }

                                    //广告页关闭
                                    @Override
                                    public void onAdClose() {
                                        // Only the first close reaches the inherited onAdClose,
                                        // and only when a verified reward has not already set the
                                        // flag.
                                        if (!rewardClosed) {
                                            ToutiaoAdLoader.this.onAdClose();
                                            rewardClosed = true;
                                        }
                                    }

                                    // 视频播放结束
                                    @Override
                                    public void onVideoComplete() {
                                        // The inherited play-end hook runs before statistic 13 is
                                        // recorded.
                                        adAdPlayEnd();
                                        setAdTongJi(adConfig, 13);
                                    }

                                    //视频播放异常
                                    @Override
                                    public void onVideoError() {

                                        if (adListener != null) {
                                            adListener.onAdError(adConfig);
                                        }
                                        setAdTongJi(adConfig, 4);

                                    }

                                    //视频奖励验证
                                    @Override
                                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                                        // Statistic 15 is recorded on every verify callback,
                                        // whether verified or not.
                                        setAdTongJi(adConfig, 15);


                                        KLog.d("", "提前下发奖励: " + rewardVerify + "---" + rewardAmount + "------" + rewardName + "-----" + errorCode + "-----" + errorMsg);
                                        // Only a verified reward that arrives before any close
                                        // fires onAdVerifyClose; a later onAdClose is then
                                        // skipped.
                                        if (rewardVerify && !rewardClosed) {
                                            onAdVerifyClose();
                                            rewardClosed = true;
                                        }
                                    }

                                    // 视频跳过点击回调
                                    @Override
                                    public void onSkippedVideo() {
                                        setAdTongJi(adConfig, 16);
                                    }
                                });

                                // The video is shown as soon as listeners are set. onLoadSuccess
                                // and then onAdRequestStart follow the show call.
                                ttRewardVideoAd.showRewardVideoAd(activity);

                                onLoadSuccess();

                                ThreadUtils.removeFromUIThread(this);

                                onAdRequestStart();
                            }
                        });

                    }
                });
                break;

            case 3:

                DisplayMetrics displayMetrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                // Image size is the full default display in pixels, for example 1080x2340 when the
                // metrics report that size.
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);

                adSlot = builder.setImageAcceptedSize(displayMetrics.widthPixels, displayMetrics.heightPixels).build();
                // Here onAdRequestStart runs before the request is sent, not in a callback.
                onAdRequestStart();
                adNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        onLoadFailure(i, s);
                    }

                    @Override
                    public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                        // Listeners are attached before the show call so the first show event is
                        // not lost.
                        ttInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                onAdClick();
                            }

                            @Override
                            public void onAdShow() {
                                ToutiaoAdLoader.this.onAdShow();
                            }

                            @Override
                            public void onAdDismiss() {
                                onAdClose();
                            }
                        });

                        // The show call is posted to the UI thread.
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                ttInteractionAd.showInteractionAd(activity);
                                ThreadUtils.removeFromUIThread(this);
                            }
                        });
                    }
                });

                break;
            case 4:
                // Width comes from the config's view width; height is passed as 0.
                adSlot = builder.setExpressViewAcceptedSize(config.getAdViewWidth(), 0).build();
                adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        onAdRequestStart();
                        onLoadFailure(i, s);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        // Request start is reported before the empty check, so an empty or null
                        // list ends with neither success nor failure.
                        onAdRequestStart();
                        if (list == null || list.size() == 0) {
                            return;
                        }

                        // Only the first ad of the list is used.
                        TTNativeExpressAd expressAd = list.get(0);
                        Map<String, Object> mediaExtraInfo = expressAd.getMediaExtraInfo();
                        if (mediaExtraInfo != null && !mediaExtraInfo.isEmpty()) {
                            Object requestId = mediaExtraInfo.get("request_id");
                            if (ToutiaoAdLoader.this.adConfig != null && requestId != null && requestId instanceof String) {
                                ToutiaoAdLoader.this.adConfig.setRequestId((String) requestId);
                            }
                        }

                        // renderAd attaches the render listeners before render() starts, so
                        // onRenderSuccess and onRenderFail reach them; onLoadSuccess is reported
                        // before the render result is known.
                        renderAd(containerView, expressAd);
                        onLoadSuccess();
                        expressAd.render();

                    }
                });
                break;
            case 5:
                Point point = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(point);
                // Width in dp is the screen width in pixels divided by density, for example 1080
                // px / 3.0 = 360.
                adSlot = builder.setExpressViewAcceptedSize(point.x / activity.getResources().getDisplayMetrics().density, 0).build();
                onAdRequestStart();
                adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        onLoadFailure(i, s);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        // An empty or null list returns without success; request start was already
                        // reported before the request.
                        if (list == null || list.size() == 0) {
                            return;
                        }

                        onLoadSuccess();

                        TTNativeExpressAd expressAd = list.get(0);
                        Map<String, Object> mediaExtraInfo = expressAd.getMediaExtraInfo();
                        if (mediaExtraInfo != null && !mediaExtraInfo.isEmpty()) {
                            Object requestId = mediaExtraInfo.get("request_id");
                            if (ToutiaoAdLoader.this.adConfig != null && requestId != null && requestId instanceof String) {
                                ToutiaoAdLoader.this.adConfig.setRequestId((String) requestId);
                            }
                        }

                        // The banner carousel gets a 30000 ms slide interval before rendering.
                        expressAd.setSlideIntervalTime(30000);
                        renderAd(containerView, expressAd);
                        expressAd.render();
                    }
                });
                break;

            default:
                break;
        }


    }

    @Override
    public void renderAd(ViewGroup adContainer, Object ad) {
        switch (this.adConfig.getAdType()) {
            case 4:
            case 5:
                // Download-success and render hooks are reported up front, before the SDK render
                // result.
                onAdDownLoadSuccess();
                onAdRender();
                TTNativeExpressAd expressAd = (TTNativeExpressAd) ad;
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        onAdClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        ToutiaoAdLoader.this.onAdShow();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        KLog.e("", "render fail:" + msg + code);
                        if (adListener != null) {
                            adListener.onAdError(adConfig);
                        }
                        setAdTongJi(adConfig, 4);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {

                        // The rendered view replaces anything already in the container.
                        if (adContainer != null && adContainer.getChildCount() > 0) {
                            adContainer.removeAllViews();
                        }

                        // On success the listener gets onAdRenderSuccess and statistic 5 is
                        // recorded; with no container or view, onAdShowFail is reported instead.
                        if (adContainer != null && view != null) {
                            adContainer.addView(view);
                            if (adListener != null) {
                                adListener.onAdRenderSuccess(adConfig);
                            }
                            setAdTongJi(adConfig, 5);
                        } else {
                            // 显示广告false
                            onAdShowFail();
                        }
                    }
                });
                expressAd.setDownloadListener(downloadListener);
                // The report type is 2 when the ad's image mode is 5 and 1 otherwise.
                int type = expressAd.getImageMode() == 5 ? 2 : 1;
                StatisticsReporter.report("", null, type, this.adConfig.getAdCodeId(), null, new String[0]);
                break;
            default:
                break;
        }

    }

    /**
     * Shared by the reward and express ads. Each download event records one statistic from 6 to
     * 11; failure adds the extra value "0", while installed and finished add "1". adConfig is read
     * when the event fires, so it belongs to whichever load ran last.
     */
    private TTAppDownloadListener downloadListener = new TTAppDownloadListener() {


        @Override
        public void onIdle() {

            setAdTongJi(adConfig, 6);
        }

        @Override
        public void onDownloadActive(long l, long l1, String s, String s1) {

            setAdTongJi(adConfig, 7);
        }

        @Override
        public void onDownloadPaused(long l, long l1, String s, String s1) {

            setAdTongJi(adConfig, 8);
        }

        @Override
        public void onDownloadFailed(long l, long l1, String s, String s1) {

            setAdTongJi(adConfig, 9, "0");
        }

        @Override
        public void onInstalled(String s, String s1) {

            setAdTongJi(adConfig, 10, "1");
        }

        @Override
        public void onDownloadFinished(long l, String s, String s1) {

            setAdTongJi(adConfig, 11, "1");

        }

    };

    @Override
    public void destroy() {
        // Parent cleanup runs first, then the reward close guard is cleared for the next use.
        super.destroy();
        rewardClosed = false;
    }
}
