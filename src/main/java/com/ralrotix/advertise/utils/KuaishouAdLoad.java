/*
 * Bridges the KsAdSDK load manager to the shared loader base class. init stores the activity and
 * container and fetches the KsLoadManager. loadAd then reads the ad type from the AdConfigBean and
 * requests a splash, reward video or feed ad, all through one KsScene built from the numeric ad
 * code. Each SDK callback is forwarded to inherited hooks such as onLoadFailure, onAdShow,
 * onAdClick and onAdClose, and to setAdTongJi with numeric event codes. init must run before
 * loadAd, because loadAd calls the load manager without a null check. Within this class, renderAd
 * is called only from the feed callback, which passes it the first loaded KsFeedAd.
 */
package com.ralrotix.advertise.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.socks.library.KLog;
import com.ralrotix.advertise.iml.OnLoadListener;
import com.ralrotix.advertise.net.AdConfigBean;
import com.ralrotix.base.utils.ViewUtil;

import java.util.List;

/**
 * adConfig and adListener are overwritten on every loadAd call. Callbacks read these fields when
 * they fire, so a late callback from an earlier request reports against the most recent config and
 * listener.
 */
public class KuaishouAdLoad extends AdverComResLoad {
    public static final String KUAISHOU_TAG = "KUAISHOUTAG";

    /**
     * Set only by init and never cleared, so every loadAd after init reuses the same manager.
     */
    private KsLoadManager loadManager;

    @Override
    public void init(Activity activity, ViewGroup adContainer) {
        this.activity = activity;
        containerView = adContainer;
        loadManager = KsAdSDK.getLoadManager();
    }

    @Override
    public void loadAd(AdConfigBean adConfigData, OnLoadListener listener) {
        this.adListener = listener;
        this.adConfig = adConfigData;

        long adCodeId;
        // The ad code arrives as a string. A value that does not parse as a long, such as "abc",
        // falls back to -1, and the request still goes out with that id.
        try {
            adCodeId = Long.parseLong(this.adConfig.getAdCodeId());
        } catch (Exception e) {
            adCodeId = -1;
            e.printStackTrace();
        }

        // One scene serves whichever ad type is requested below; it carries only the code id, with
        // no size or count.
        KsScene scene = new KsScene.Builder(adCodeId)
                .build();

        int type = adConfig.getAdType();
        // Types other than 1, 2 and 4 make no request, and no hook runs, not even
        // onAdRequestStart.
        switch (type) {
            case 1:
                // Splash: nothing enters the container until the SDK returns a KsSplashScreenAd.
                // Its fragment then replaces whatever the container holds.
                loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        KLog.d(KUAISHOU_TAG, "onError: " + i + "----" + s);
                        onLoadFailure(i, s);
                    }

                    @Override
                    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                        Fragment fragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                KLog.d(KUAISHOU_TAG, "onAdClicked: ");
                                onAdClick();
                            }

                            @Override
                            public void onAdShowError(int i, String s) {
                                KLog.d(KUAISHOU_TAG, "onAdShowError: " + i + "----" + s);
                                onAdShowFail();
                            }

                            @Override
                            public void onAdShowEnd() {
                                KLog.d(KUAISHOU_TAG, "onAdShowEnd: ");

                                onAdClose();
                            }

                            @Override
                            public void onAdShowStart() {
                                KLog.d(KUAISHOU_TAG, "onAdShowStart: ");
                                onAdShow();
                            }

                            @Override
                            public void onSkippedAd() {
                                KLog.d(KUAISHOU_TAG, "onSkippedAd: ");
                                // The config is marked with method type 16 before the listener
                                // sees it. Afterwards event 16 is recorded, then event 3.
                                adConfig.setAdMothedType(16);
                                if (KuaishouAdLoad.this.adListener != null) {
                                    KuaishouAdLoad.this.adListener.onAdSkipped(adConfig);
                                }
                                setAdTongJi(adConfig, 16);
                                setAdTongJi(adConfig, 3);
                            }
                        });
                        // The fragment is attached only while the loader is not destroyed and the
                        // host is an AppCompatActivity; otherwise the loaded splash is dropped
                        // with no hook call. The container's view id is the fragment slot, so the
                        // container needs an id. commitNowAllowingStateLoss applies the replace
                        // synchronously and does not throw if the activity state was already
                        // saved.
                        if (!destroyed && activity instanceof AppCompatActivity) {
                            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                            int conentId = containerView.getId();
                            appCompatActivity.getSupportFragmentManager().beginTransaction()
                                    .replace(conentId, fragment)
                                    .commitNowAllowingStateLoss();
                        }
                    }
                });

                // In all three branches, onAdRequestStart runs after the SDK request has been
                // issued.
                onAdRequestStart();
                break;
            case 2:
                // The listener hears of the reward request before the SDK is asked.
                if (listener != null) {
                    listener.onRewardVideoRequest(adConfig);
                }

                loadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        onLoadFailure(i, s);
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                        // Only the first returned ad is used. A null or empty list reports
                        // onAdShowFail rather than onLoadFailure.
                        if (list != null && list.size() > 0) {
                            // Load success is reported as soon as the list is non-empty, before
                            // the enable check below.
                            onLoadSuccess();
                            KsRewardVideoAd ad = list.get(0);

                            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                                    .showLandscape(false)
                                    .build();
                            if (ad != null && ad.isAdEnable()) {
                                ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        KLog.d(KUAISHOU_TAG, "onAdClicked:");
                                        onAdClick();
                                    }

                                    @Override
                                    public void onPageDismiss() {
                                        KLog.d(KUAISHOU_TAG, "onPageDismiss:");
                                        onAdClose();
                                    }

                                    // A play error notifies the listener's onVideoError and
                                    // records event 4; it does not call onAdClose.
                                    @Override
                                    public void onVideoPlayError(int i, int i1) {
                                        KLog.d(KUAISHOU_TAG, "onVideoPlayError:");
                                        if (KuaishouAdLoad.this.adListener != null) {
                                            KuaishouAdLoad.this.adListener.onVideoError(adConfig);
                                        }
                                        setAdTongJi(adConfig, 4);
                                    }

                                    @Override
                                    public void onVideoPlayEnd() {
                                        KLog.d(KUAISHOU_TAG, "onVideoPlayEnd:");
                                        // Play end and reward verification are recorded
                                        // independently, as events 13 and 15, so one video can
                                        // produce both.
                                        adAdPlayEnd();
                                        setAdTongJi(adConfig, 13);
                                    }

                                    @Override
                                    public void onVideoPlayStart() {
                                        KLog.d(KUAISHOU_TAG, "onVideoPlayStart:");
                                    }

                                    @Override
                                    public void onRewardVerify() {
                                        KLog.d(KUAISHOU_TAG, "onRewardVerify:");
                                        setAdTongJi(adConfig, 15);
                                    }
                                });
                                // Shown right after loading, on the activity given to init, in
                                // portrait because showLandscape is false.
                                ad.showRewardVideoAd(activity, config);
                            }


                        } else {
                            onAdShowFail();
                        }
                    }
                });

                onAdRequestStart();
                break;
            case 4:
                loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        onLoadFailure(i, s);
                    }

                    @Override
                    public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                        // A null or empty feed list returns with no hook at all, so the caller
                        // receives neither success nor failure.
                        if (list == null || list.size() <= 0) {
                            return;
                        }

                        KsFeedAd ad = list.get(0);
                        if(ad!=null&&containerView!=null){
                            // renderAd is given containerView itself, the same view it clears and
                            // fills internally.
                            renderAd(containerView,ad);
                        }
                    }
                });
                onAdRequestStart();
                break;
        }

    }

    @Override
    public void renderAd(ViewGroup adContainer, Object dto) {
        // The download-success and render hooks run before the view is built, so they fire even
        // when getFeedView returns null.
        onAdDownLoadSuccess();
        onAdRender();
        KsFeedAd ad = (KsFeedAd) dto;
        // Clears earlier content so the container holds only this feed view.
        if (containerView.getChildCount() > 0) {
            containerView.removeAllViews();
        }
        KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(false)
                .dataFlowAutoStart(false).build();

        ad.setVideoPlayConfig(config);

        // The feed view is created with the application context rather than the activity.
        View feedView = ad.getFeedView(activity.getApplication());
        if (feedView != null) {
            // Width is dip2px of the configured width less 20; for example, a configured width of
            // 360 gives dip2px(340). Height wraps the content. The top margin of 10 is not passed
            // through dip2px, so it is raw pixels.
            FrameLayout.LayoutParams adParam = new FrameLayout.LayoutParams(ViewUtil.dip2px(adConfig.getAdViewWidth() - 20),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            adParam.topMargin = 10;
            containerView.addView(feedView, adParam);
        }

        // The interaction listener is attached after the view is added. A dislike is treated as a
        // close.
        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                KLog.d(KUAISHOU_TAG, "onAdClicked:");
                onAdClick();
            }

            @Override
            public void onAdShow() {
                KLog.d(KUAISHOU_TAG, "onAdShow:");
                KuaishouAdLoad.this.onAdShow();
            }

            @Override
            public void onDislikeClicked() {
                KLog.d(KUAISHOU_TAG, "onDislikeClicked:");
                onAdClose();
            }
        });


    }

    /**
     * Only the base cleanup runs; nothing tied to the Ks SDK is released here.
     */
    @Override
    public void destroy() {
        super.destroy();
    }
}
