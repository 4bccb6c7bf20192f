/*
 * Loads a rewarded-video ad for one placement from one of four ad SDKs, picked by the
 * configuration's platform string ("ht", "ks", "gdt" or "baidu"). It sends each SDK's load, play,
 * click and close events to one RewardAdInteractionListener and fires the matching tracking URLs.
 * Callers must run init, then requestRewardAd, wait for onRewardVideoAdLoad, and then call
 * showRewardVideoAd. When the primary configuration names a fill ad, both are requested together.
 * Their results meet in the main-looper handler through the floor flags, and showRewardVideoAd
 * reads the same flags to pick which loaded ad to play. Per-floor SDK objects are kept in paired
 * fields, so the fill's ad is not lost when the primary's request replaces the shared one.
 */
package com.obvenix.cbxlib.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.baidu.mobads.AdView;
import com.obvenix.cbxlib.ad.config.AdRationLoader;
import com.obvenix.cbxlib.ad.model.AdInfo;
import com.obvenix.cbxlib.ad.model.AdRation;
import com.obvenix.cbxlib.ad.net.AdHttpClient;
import com.obvenix.cbxlib.ad.net.callback.ResultCallback;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One shared instance holds every field below, so a later init or requestRewardAd replaces the
 * listener, configurations and floor state for all callers.
 */
public class RewardVideoAd {
    private static volatile RewardVideoAd instance;

    /**
     * Callers serialize on the class because the method is synchronized. The first call creates
     * the instance and every later call returns that same object.
     */
    public static synchronized RewardVideoAd getInstance() {
        if (instance == null) {
            synchronized (RewardVideoAd.class) {
                if (instance == null) {
                    instance = new RewardVideoAd();
                }
            }
        }
        return instance;
    }

    /**
     * Configurations keyed by position, read by init under the key posId + "_rewardVideo" and
     * replaced by each init call.
     */
    private HashMap<String, AdRation> adRationMap;

    private Context context;

    /**
     * videoAd is the ht ad built most recently by sendADRequest, whichever floor it belongs to;
     * videoAd2 keeps the fill's ad so showRewardVideoAd can still reach it.
     */
    private VideoAd videoAd, videoAd2;
    /**
     * Reset at the start of each ht request so the play-start tracks and callback fire at most
     * once per request.
     */
    private boolean isHTStart = false;
    /**
     * mRewardVideoAd holds the loaded ks ad for the primary or a NOFILL configuration, and
     * mRewardVideoAd2 the one for the fill, chosen by identity against fillAdInfo.
     */
    private KsRewardVideoAd mRewardVideoAd, mRewardVideoAd2;

    private com.baidu.mobads.rewardvideo.RewardVideoAd mBdRewardVideoAd, mBdRewardVideoAd2;

    /**
     * Holds the gdt ad only for a SUBAD-level configuration. rewardVideoGDTAD2 takes every other
     * level, including NOFILL, and showGDT relies on that split.
     */
    private RewardVideoAD rewardVideoGDTAD;
    private RewardVideoAD rewardVideoGDTAD2;
    /**
     * Shared by the gdt and baidu paths of both floors: each load clears it and each load success
     * sets it, so it reflects the floor that changed it last. showGDT requires it before showing.
     */
    private boolean adLoaded;
    /**
     * The fill configuration picked by obtainFillAdInfo. The req and show methods compare against
     * it by identity (==) to decide whether an ad belongs in the second slot.
     */
    private AdInfo fillAdInfo;
    /**
     * The primary configuration from init. While it is null, requestRewardAd reports 4009 and
     * showRewardVideoAd reports 4012.
     */
    private AdInfo subAdInfo;

    /**
     * Static and volatile because it is written from SDK callback threads and from the handler,
     * and isAdEnable reads it from the caller's thread.
     */
    protected static volatile int adViewState;
    static final int Default_State = 0, Request_State = 1, Ready_State = 2;
    /**
     * Set only by the public init overload; every callback path checks it for null before use.
     */
    private RewardAdInteractionListener videoAdListener;
    // 汇总主广告与补量广告的请求结果
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so fetchFillSuccess and fetchFillFail can post from any SDK
        // thread and the floor flags are judged in posting order. Only one outcome is ever
        // delivered per request: once isAdRetrunDone is set, later results are ignored until the
        // next request. A primary success wins at once, even if the fill request is still pending
        // or already failed. The fill result only matters after the primary has failed. If the
        // fill succeeds while the primary is still 0 (no answer), no branch matches and nothing is
        // reported until the primary answers.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 305:
                    if (isAdRetrunDone) {
                        return;
                    }
                    if (firstFloorDone == 1) {
                        isAdRetrunDone = true;
                        adViewState = Ready_State;
                        if (subAdInfo != null) {
                            showTrack(subAdInfo.getReadyTracks());
                        }
                        if (videoAdListener != null) {
                            videoAdListener.onRewardVideoAdLoad();
                        }
                    } else if (firstFloorDone == 2 && secondFloorDone == 1) {
                        isAdRetrunDone = true;
                        adViewState = Ready_State;
                        if (fillAdInfo != null) {
                            showTrack(fillAdInfo.getReadyTracks());
                        }
                        if (videoAdListener != null) {
                            videoAdListener.onRewardVideoAdLoad();
                        }
                    } else if (firstFloorDone == 2 && secondFloorDone == 2) {
                        isAdRetrunDone = true;
                        adViewState = Default_State;
                        if (videoAdListener != null) {
                            videoAdListener.onError("no data 4015");
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };
    // 0: 未返回, 1: 成功, 2: 失败
    private int firstFloorDone;
    /**
     * Second-floor result for the fill ad, using the same 0/1/2 codes as firstFloorDone.
     * requestRewardAd resets it, fetchFillSuccess and fetchFillFail set it, and the handler,
     * showGDT and showRewardVideoAd read it.
     */
    private int secondFloorDone;
    private boolean isAdRetrunDone;// 广告以及返回结果得一次归宿

    /**
     * The listener is stored before validation, so it receives later callbacks even when init
     * returns false.
     */
    public boolean init(Context context, String posId, RewardAdInteractionListener callback) {
        this.videoAdListener = callback;
        return init(context, posId);
    }

    /**
     * Returns false when no configurations load or when anything in the lookup throws. For
     * example, posId "home" looks up "home_rewardVideo"; if that key is missing the null ration
     * throws on getAdInfo, and subAdInfo keeps whatever value an earlier init gave it.
     */
    private boolean init(Context context, String posId) {
        this.context = context;
        isAdRetrunDone = false;
        adRationMap = AdRationLoader.loadAdRations(context);// 得到本次得广告堆的数据吧
        if (adRationMap == null || adRationMap.size() <= 0) {// 如果没有广告数据就直接跑吧
            return false;
        }
        try {
            AdRation subAdRation = adRationMap.get(posId + "_rewardVideo");// 这个是主广告的配置级地址吧
            subAdInfo = subAdRation.getAdInfo();
            // Only records which fill configuration to use. The fill request itself starts inside
            // the req methods when the primary is requested.
            if (subAdInfo.hasFillAd()) {
                obtainFillAdInfo();
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }



    /**
     * Starts a new load for the configuration chosen in init. 4009 means init has not produced a
     * configuration, 4007 means an unknown platform, and 4008 means the dispatch threw.
     * adViewState becomes Request_State only for a recognized platform.
     */
    public void requestRewardAd() {
        if (subAdInfo == null) {
            if (videoAdListener != null) {
                videoAdListener.onError("no data 4009");
            }
            return;
        }

        // Each request runs a new race.
        isAdRetrunDone = false;
        firstFloorDone = 0;
        secondFloorDone = 0;
        try {
            // A null platform throws here and is reported as 4008 by the catch below.
            if (subAdInfo.getPlatform().equals("ht")) {
                adViewState = Request_State;
                sendADRequest(subAdInfo);
            } else if (subAdInfo.getPlatform().equals("ks")) {
                adViewState = Request_State;
                reqKs(subAdInfo);
            } else if (subAdInfo.getPlatform().equals("gdt")) {
                adViewState = Request_State;
                reqGDT(subAdInfo);
            } else if (subAdInfo.getPlatform().equals("baidu")) {
                adViewState = Request_State;
                reqBD(subAdInfo);
            } else if (videoAdListener != null) {
                videoAdListener.onError("no data 4007");
            }
        } catch (Throwable ex) {
            if (videoAdListener != null) {
                videoAdListener.onError("no data 4008");
            }
        }
    }

    /**
     * Requires fillAdInfo to be non-null; callers only reach this after obtainFillAdInfo has
     * returned a non-null value. An unrecognized platform starts no request, so secondFloorDone
     * stays 0 for that run.
     */
    private void loadFillAd() {
        if (fillAdInfo.getPlatform().equals("ht")) {
            sendADRequest(fillAdInfo);
        } else if (fillAdInfo.getPlatform().equals("gdt")) {
            reqGDT(fillAdInfo);
        } else if (fillAdInfo.getPlatform().equals("ks")) {
            reqKs(fillAdInfo);
        } else if (fillAdInfo.getPlatform().equals("baidu")) {
            reqBD(fillAdInfo);
        }
    }


    /**
     * Routes by level: a SUBAD configuration marks the first floor, and any other level marks the
     * second. The flag is written on the calling SDK thread before the message is posted, so the
     * handler sees it when it runs.
     */
    private void fetchFillFail(AdInfo adInfo) {
        if (adInfo.getLevel() == AdInfo.AdLevel.SUBAD.code) {
            firstFloorDone = 2;
        } else {
            secondFloorDone = 2;
        }
        mHandler.sendEmptyMessage(305);
    }

    private void fetchFillSuccess(AdInfo adInfo) {
        if (adInfo.getLevel() == AdInfo.AdLevel.SUBAD.code) {
            firstFloorDone = 1;
        } else {
            secondFloorDone = 1;
        }
        mHandler.sendEmptyMessage(305);
    }

    /**
     * Starts the fill ad first, if this configuration has one, and then builds this
     * configuration's own ht ad. That order is why the fill's VideoAd is saved in videoAd2 before
     * the primary overwrites videoAd.
     */
    private void sendADRequest(final AdInfo adInfo) {
        isHTStart = false;
        if (adInfo.hasFillAd()) {
            AdInfo fAdInfo = obtainFillAdInfo();
            if (fAdInfo != null) {
                loadFillAd();
            }
        }

        videoAd =new VideoAd(context, adInfo.getPlacementId(), new VideoAdCallback() {
            @Override
            public void onLoad() {
                showTrack(adInfo.getLoadSuccessTracks());
                // A NOFILL configuration has no race, so success goes straight to the listener.
                // Other levels report through fetchFillSuccess and let the handler decide.
                if (adInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                    adViewState = Ready_State;
                    if (videoAdListener != null) {
                        videoAdListener.onRewardVideoAdLoad();
                    }
                } else {
                    fetchFillSuccess(adInfo);
                }
            }

            @Override
            public void onLoadError(String error) {
                if (adInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                    adViewState = Default_State;
                    if (videoAdListener != null) {
                        videoAdListener.onError(error);
                    }
                } else {
                    fetchFillFail(adInfo);
                }
            }


            @Override
            public void onProgress(int totalTimeMills, int leftTimeMills) {
                // A progress call with totalTimeMills of 0 counts as the start of playback;
                // isHTStart keeps repeated zero reports from firing the start tracks again.
                if (totalTimeMills == 0 && !isHTStart) {
                    isHTStart = true;
                    showTrack(adInfo.getPlayStartTracks());
                    if (videoAdListener != null) {
                        videoAdListener.onVideoPlayStart();
                    }
                }
            }

            @Override
            public void onPlayError(String error) {
                if (videoAdListener != null) {
                    videoAdListener.onVideoPlayError(error);
                }
            }

            @Override
            public void onPlayComplete() {
                // Completing playback counts as earning the reward, so onReward is sent before
                // onVideoPlayEnd.
                showTrack(adInfo.getCompleteTracks());
                if (videoAdListener != null) {
                    videoAdListener.onReward();
                    videoAdListener.onVideoPlayEnd();
                }
            }


            @Override
            public void onClose() {
                if (videoAdListener != null) {
                    videoAdListener.onPageDismiss();
                }
            }


            @Override
            public void onClick() {
                showTrack(adInfo.getClickTrackUrls());
                if (videoAdListener != null) {
                    videoAdListener.onAdClicked();
                }
            }
        });
        // The fill keeps its own video, since the primary's request, made after it, replaces
        // videoAd.
        if (adInfo == fillAdInfo) {
            videoAd2 = videoAd;
        }
        // The load starts before the request tracks are sent, and its result arrives later through
        // the callback above.
        videoAd.fetchedVideoAd();
        showTrack(adInfo.getRequestTrackUrls());
    }



    /**
     * Follows the same order as sendADRequest: fill first, then this configuration. The app id is
     * set on the SDK before the ad object is built.
     */
    private void reqBD(final AdInfo adInfo) {
        if (adInfo.hasFillAd()) {
            AdInfo fAdInfo = obtainFillAdInfo();
            if (fAdInfo != null) {
                loadFillAd();
            }
        }
        try {
            AdView.setAppSid(context, adInfo.getAppId());
            com.baidu.mobads.rewardvideo.RewardVideoAd.RewardVideoAdListener videoAdLis = new com.baidu.mobads.rewardvideo.RewardVideoAd.RewardVideoAdListener() {

                @Override
                public void playCompletion() {
                    showTrack(adInfo.getCompleteTracks());
                    if (videoAdListener != null) {
                        videoAdListener.onReward();
                        videoAdListener.onVideoPlayEnd();
                    }
                }//播放完成回调

                // playScale is not used; closing only forwards onPageDismiss.
                public void onAdClose(float playScale) {
                    if (videoAdListener != null) {
                        videoAdListener.onPageDismiss();
                    }
                }

                public void onAdFailed(String strError) {
                    if (adInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                        adViewState = Default_State;
                        if (videoAdListener != null) {
                            videoAdListener.onError(strError);
                        }
                    } else {
                        fetchFillFail(adInfo);
                    }
                }

                public void onAdShow() {
                    showTrack(adInfo.getPlayStartTracks());
                    if (videoAdListener != null) {
                        videoAdListener.onVideoPlayStart();
                    }
                }

                public void onAdClick() {
                    showTrack(adInfo.getClickTrackUrls());
                    if (videoAdListener != null) {
                        videoAdListener.onAdClicked();
                    }
                }

                public void onVideoDownloadSuccess() {
                    showTrack(adInfo.getLoadSuccessTracks());
                    // Set for whichever floor finished downloading, which also changes what
                    // showGDT sees if gdt is the other floor.
                    adLoaded = true;
                    if (adInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                        adViewState = Ready_State;
                        if (videoAdListener != null) {
                            videoAdListener.onRewardVideoAdLoad();
                        }
                    } else {
                        fetchFillSuccess(adInfo);
                    }
                }

                // A failed video download is treated the same as onAdFailed: a direct error for
                // NOFILL, or a floor failure otherwise.
                public void onVideoDownloadFailed() {//下载失败
                    if (adInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                        adViewState = Default_State;
                        if (videoAdListener != null) {
                            videoAdListener.onError("onVideoDownloadFailed");
                        }
                    } else {
                        fetchFillFail(adInfo);
                    }
                }
            };
            mBdRewardVideoAd = new com.baidu.mobads.rewardvideo.RewardVideoAd(context, adInfo.getPlacementId(), videoAdLis, true);
            // As with ht, the fill keeps its own ad.
            if (adInfo == fillAdInfo) {
                mBdRewardVideoAd2 = mBdRewardVideoAd;
            }
            // Cleared just before load so the download callback is the only thing that can set it
            // again.
            adLoaded = false;
            mBdRewardVideoAd.load();
            showTrack(adInfo.getRequestTrackUrls());
        } catch (Throwable ex) {
            if (videoAdListener != null) {
                videoAdListener.onError("bd reward load error");
            }
        }
    }



    /**
     * Builds the gdt listener as a dynamic proxy and dispatches on method name, then creates the
     * ad in the slot that matches the configuration's level.
     */
    private void reqGDT(final AdInfo adInfo) {
        if (adInfo.hasFillAd()) {
            AdInfo fAdInfo = obtainFillAdInfo();
            if (fAdInfo != null) {
                loadFillAd();
            }
        }

        try {
            Class clazz = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoADListener");
            RewardVideoADListener video = (RewardVideoADListener) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    // Only the names handled below do anything. Any other listener method falls
                    // through and returns null.
                    if (method.getName().equals("onADLoad")) {
                        try {
                            showTrack(adInfo.getLoadSuccessTracks());
                            adLoaded = true;
                            if (adInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                                adViewState = Ready_State;
                                if (videoAdListener != null) {
                                    videoAdListener.onRewardVideoAdLoad();
                                }
                            } else {
                                fetchFillSuccess(adInfo);
                            }
                        } catch (Throwable error) {
                            if (videoAdListener != null) {
                                videoAdListener.onError("no data 4013");
                            }
                        }
                    } else if (method.getName().equals("onReward")) {
                        if (videoAdListener != null) {
                            videoAdListener.onReward();
                        }
                    } else if (method.getName().equals("onADExpose")) {
                        showTrack(adInfo.getPlayStartTracks());
                        if (videoAdListener != null) {
                            videoAdListener.onVideoPlayStart();
                        }
                    } else if (method.getName().equals("onADClick")) {
                        showTrack(adInfo.getClickTrackUrls());
                        if (videoAdListener != null) {
                            videoAdListener.onAdClicked();
                        }
                    } else if (method.getName().equals("onVideoComplete")) {
                        showTrack(adInfo.getCompleteTracks());
                        if (videoAdListener != null) {
                            videoAdListener.onVideoPlayEnd();
                        }
                    } else if (method.getName().equals("onADClose")) {
                        if (videoAdListener != null) {
                            videoAdListener.onPageDismiss();
                        }
                    } else if (method.getName().equals("onError")) {
                        try {
                            if (adInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                                // The first argument is cast to AdError only for NOFILL. Other
                                // levels just mark their floor as failed, and a failed cast is
                                // caught and reported as 4014.
                                AdError error = (AdError) args[0];
                                adViewState = Default_State;
                                if (videoAdListener != null) {
                                    videoAdListener.onError(error.getErrorCode() + "&&" + error.getErrorMsg());
                                }
                            } else {
                                fetchFillFail(adInfo);
                            }
                        } catch (Throwable error) {
                            if (videoAdListener != null) {
                                videoAdListener.onError("onError 4014");
                            }
                        }
                    }
                    return null;
                }
            });
            // A SUBAD configuration goes to rewardVideoGDTAD and any other level to
            // rewardVideoGDTAD2. This matches the slot showGDT picks from the floor flags.
            if (adInfo.getLevel() == AdInfo.AdLevel.SUBAD.code) {
                // Above SDK version code 110 the app id goes through GDTADManager.initWith and the
                // constructor takes only the placement. At 110 or below the app id is passed to
                // the constructor instead.
                if (SDKStatus.getSDKVersionCode() > 110) {
                    GDTADManager.getInstance().initWith(context, adInfo.getAppId());
                    rewardVideoGDTAD = new RewardVideoAD(context, adInfo.getPlacementId(), video, false);
                } else {
                    rewardVideoGDTAD = new RewardVideoAD(context, adInfo.getAppId(), adInfo.getPlacementId(), video, false);
                }
                adLoaded = false;
                rewardVideoGDTAD.loadAD();
            } else {
                if (SDKStatus.getSDKVersionCode() > 110) {
                    GDTADManager.getInstance().initWith(context, adInfo.getAppId());
                    rewardVideoGDTAD2 = new RewardVideoAD(context, adInfo.getPlacementId(), video, false);
                } else {
                    rewardVideoGDTAD2 = new RewardVideoAD(context, adInfo.getAppId(), adInfo.getPlacementId(), video, false);
                }
                adLoaded = false;
                rewardVideoGDTAD2.loadAD();
            }
            showTrack(adInfo.getRequestTrackUrls());
        } catch (Throwable ex) {
            if (videoAdListener != null) {
                videoAdListener.onError("gdt reward load error");
            }
        }
    }


    /**
     * Starts the fill first, as the other req methods do, then initializes the ks SDK with this
     * configuration's app id on every call before loading.
     */
    private void reqKs(final AdInfo adInfo) {
        if (adInfo.hasFillAd()) {
            AdInfo fAdInfo = obtainFillAdInfo();
            if (fAdInfo != null) {
                loadFillAd();
            }
        }

        boolean isSDKInit = false;
        try {
            // Any throw during init is swallowed and leaves isSDKInit false, so it is handled like
            // a failed init below.
            isSDKInit = KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(adInfo.getAppId())
                    .showNotification(true)
                    .build());
        } catch (Throwable error) {
        }

        if (isSDKInit) {
            loadKs(adInfo);
        } else {
            // A failed init for NOFILL sends "ks sdk init error" directly; for other levels it
            // only marks the floor as failed.
            if (adInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                adViewState = Default_State;
                if (videoAdListener != null) {
                    videoAdListener.onError("ks sdk init error");
                }
            } else {
                fetchFillFail(adInfo);
            }
        }
    }

    private void loadKs(final AdInfo adInfo) {
        try {
            // Clears the primary slot on every load, including the fill's load, so a show cannot
            // use an ad left over from an earlier request.
            mRewardVideoAd = null;
            // The position id must parse as a long. A non-numeric id throws NumberFormatException,
            // which is caught below: it fails this ad's floor, or is "reward video error" for a
            // NOFILL ad.
            KsScene scene = new KsScene.Builder(Long.parseLong(adInfo.getPlacementId())).build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    if (adInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                        adViewState = Default_State;
                        if (videoAdListener != null) {
                            videoAdListener.onError(i + ":" + s);
                        }
                    } else {
                        fetchFillFail(adInfo);
                    }
                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                    // Load-success tracks are sent before the list is checked, so they fire even
                    // when the list turns out to be null or empty.
                    showTrack(adInfo.getLoadSuccessTracks());
                    if (list == null || list.isEmpty()) {
                        if (adInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                            // For a NOFILL configuration the empty result goes to the listener
                            // without changing adViewState.
                            if (videoAdListener != null) {
                                videoAdListener.onError("no data 4017");
                            }
                        } else {
                            fetchFillFail(adInfo);
                        }
                        return;
                    }

                    // Only the first ad in the list is kept. The fill's ad goes to the second slot
                    // so a later primary load cannot replace it.
                    if (adInfo == fillAdInfo) {
                        mRewardVideoAd2 = list.get(0);
                    } else {
                        mRewardVideoAd = list.get(0);
                    }

                    if (adInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                        adViewState = Ready_State;
                        if (videoAdListener != null) {
                            videoAdListener.onRewardVideoAdLoad();
                        }
                    } else {
                        fetchFillSuccess(adInfo);
                    }
                }
            });
            showTrack(adInfo.getRequestTrackUrls());
        } catch (Throwable error) {
            if (adInfo.getLevel() != AdInfo.AdLevel.NOFILL.code) {
                fetchFillFail(adInfo);
            } else if (videoAdListener != null) {
                videoAdListener.onError("reward video error");
            }
        }
    }


    /**
     * Picks the baidu ad by identity against fillAdInfo and shows it only if the SDK reports it
     * ready; otherwise the listener gets a not-loaded error.
     */
    private void showBD(AdInfo adInfo) {
        com.baidu.mobads.rewardvideo.RewardVideoAd bdAd = adInfo == fillAdInfo ? mBdRewardVideoAd2 : mBdRewardVideoAd;
        if (bdAd != null && bdAd.isReady()) {//检测是否有效
            bdAd.show();
        } else {
            if (videoAdListener != null) {
                videoAdListener.onError("成功加载广告后再进行广告展示！");
            }
        }
    }


    /**
     * The slot is chosen from the floor flags, not from adInfo: a first-floor success uses
     * rewardVideoGDTAD; a fill success or a NOFILL configuration uses rewardVideoGDTAD2. Both
     * branches also need adLoaded, need the ad not yet shown, and need it not near expiry.
     */
    private void showGDT(AdInfo adInfo) {
        if (firstFloorDone == 1) {
            if (adLoaded && rewardVideoGDTAD != null) {
                if (!rewardVideoGDTAD.hasShown()) {//防止重复展示
                    long delta = 1000;
                    // The ad must show at least 1000 ms before its expiry timestamp. For example,
                    // with an expiry of 50000, an elapsedRealtime of 48999 shows the ad, while
                    // 49000 reports it as expired.
                    if (SystemClock.elapsedRealtime() < (rewardVideoGDTAD.getExpireTimestamp() - delta)) {
                        rewardVideoGDTAD.showAD();
                    } else {
                        if (videoAdListener != null) {
                            videoAdListener.onError("激励视频广告已过期，请再次请求广告后进行广告展示！");
                        }
                    }
                } else {
                    if (videoAdListener != null) {
                        videoAdListener.onError("此条广告已经展示过，请再次请求广告后进行广告展示！");
                    }
                }
            } else {
                if (videoAdListener != null) {
                    videoAdListener.onError("成功加载广告后再进行广告展示！");
                }
            }
        } else if ((firstFloorDone == 2 && secondFloorDone == 1) || adInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
            if (adLoaded && rewardVideoGDTAD2 != null) {
                if (!rewardVideoGDTAD2.hasShown()) {//防止重复展示
                    long delta = 1000;
                    if (SystemClock.elapsedRealtime() < (rewardVideoGDTAD2.getExpireTimestamp() - delta)) {
                        rewardVideoGDTAD2.showAD();
                    } else {
                        if (videoAdListener != null) {
                            videoAdListener.onError("激励视频广告已过期，请再次请求广告后进行广告展示！");
                        }
                    }
                } else {
                    if (videoAdListener != null) {
                        videoAdListener.onError("此条广告已经展示过，请再次请求广告后进行广告展示！");
                    }
                }
            } else {
                if (videoAdListener != null) {
                    videoAdListener.onError("成功加载广告后再进行广告展示！");
                }
            }
        } else {
            if (videoAdListener != null) {
                videoAdListener.onError("no data 4016");
            }
        }
    }



    /**
     * Picks the ks ad by identity against fillAdInfo. It shows the ad only when the SDK says it is
     * usable, attaching the listener right before showing so events are tracked against this
     * configuration.
     */
    private void showKs(Activity activity, final AdInfo adInfo) {
        KsRewardVideoAd ksAd = adInfo == fillAdInfo ? mRewardVideoAd2 : mRewardVideoAd;
        if (ksAd != null && ksAd.isAdEnable()) {
            ksAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    showTrack(adInfo.getClickTrackUrls());
                    if (videoAdListener != null) {
                        videoAdListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (videoAdListener != null) {
                        videoAdListener.onPageDismiss();
                    }
                }

                @Override
                public void onVideoPlayError(int what, int msg) {
                    if (videoAdListener != null) {
                        videoAdListener.onVideoPlayError(what + ":" + msg);
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    showTrack(adInfo.getCompleteTracks());
                    if (videoAdListener != null) {
                        videoAdListener.onVideoPlayEnd();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    showTrack(adInfo.getPlayStartTracks());
                    if (videoAdListener != null) {
                        videoAdListener.onVideoPlayStart();
                    }
                }

                @Override
                public void onRewardVerify() {
                    if (videoAdListener != null) {
                        videoAdListener.onReward();
                    }
                }
            });
            // The second argument is null, so no extra show settings are passed to the SDK.
            ksAd.showRewardVideoAd(activity, null);
        } else {
            if (videoAdListener != null) {
                videoAdListener.onError("video is not ready");
            }
        }
    }

    /**
     * Plays the ad chosen below on its platform's SDK. 4010 means an unknown platform and 4011
     * means the show threw.
     */
    public void showRewardVideoAd(Activity activity) {
        AdInfo showadInfo;
        // Which AdInfo to show follows the same priority as the handler: NOFILL means the primary,
        // then the primary if it loaded, then the fill. If neither floor has succeeded, this
        // returns without any callback. Without a successful init (no subAdInfo) the caller gets
        // 4012.
        if (subAdInfo == null || subAdInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
            showadInfo = subAdInfo;
        } else if (firstFloorDone == 1) {
            showadInfo = subAdInfo;
        } else if (secondFloorDone == 1) {
            showadInfo = fillAdInfo;
        } else {
            return;
        }
        if (showadInfo == null) {
            if (videoAdListener != null) {
                videoAdListener.onError("no data 4012");
            }
            return;
        }

        try {
            if (showadInfo.getPlatform().equals("ht")) {
                // Uses videoAd2 for the fill, because videoAd may have been replaced by the
                // primary's later request.
                VideoAd htAd = showadInfo == fillAdInfo ? videoAd2 : videoAd;
                if (htAd != null && htAd.isVideoReady()) {
                    htAd.playVideoAd();
                } else {
                    if (videoAdListener != null) {
                        videoAdListener.onError("video is not ready");
                    }
                }
            } else if (showadInfo.getPlatform().equals("ks")) {
                showKs(activity, showadInfo);
            } else if (showadInfo.getPlatform().equals("gdt")) {
                showGDT(showadInfo);
            } else if (showadInfo.getPlatform().equals("baidu")) {
                showBD(showadInfo);
            } else if (videoAdListener != null) {
                videoAdListener.onError("no data 4010");
            }
        } catch (Throwable ex) {
            if (videoAdListener != null) {
                videoAdListener.onError("no data 4011");
            }
        }
    }

    /**
     * True only while the latest result is a successful load; a request, failure or fresh init
     * changes adViewState away from Ready_State.
     */
    public boolean isAdEnable() {
        return adViewState == Ready_State;

    }

    /**
     * Sends one request per URL through AdHttpClient and ignores both results. A null list, or any
     * other exception while starting the requests, is caught and only printed, so tracking never
     * stops the ad flow.
     */
    private void showTrack(ArrayList<String> urls) {
        try {
            for (String url : urls) {
                AdHttpClient.request(url, null, 261, new TrackCallback(), new ResultCallback() {
                    @Override
                    public void onError(Object result) {
                    }

                    @Override
                    public void onResult(Object result) {

                    }
                });
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }


    /**
     * Takes the first non-null entry of the primary's fill list and stores it in fillAdInfo. If
     * there is no non-null entry, the field keeps its earlier value, which is null unless an
     * earlier call set it, and that value is returned.
     */
    private AdInfo obtainFillAdInfo() {
        for (AdInfo fAdInfo : subAdInfo.getFillAdInfos()) {
            if (fAdInfo != null) {
                fillAdInfo = fAdInfo;
                break;
            }
        }
        return fillAdInfo;
    }
}
