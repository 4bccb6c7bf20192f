/*
 * Loads and shows one interstitial ad whose provider comes from a locally loaded ration table,
 * with three SDK platforms keyed "gdt", "baidu" and "ht". obtain looks up the ration entry for the
 * ad id and hands its AdInfo to AdTaskExecutor. The executor's task posts a load task onto the
 * main looper, and that task dispatches on the platform string to the matching loader. Each loader
 * builds or reuses its SDK ad object, relays the SDK callbacks to the caller's
 * CbxUnifiedInterstitialADListener, and fires the AdInfo tracking URL lists for request, response,
 * fill, exposure and click. showAD comes after a load and shows whichever object the current
 * platform names, and onDestroy releases the SDK objects. Failures reach the caller as onNoAD
 * messages rather than as exceptions.
 */
package com.obvenix.cbxlib.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAdListener;
import com.obvenix.cbxlib.ad.executor.AdTaskExecutor;
import com.obvenix.cbxlib.ad.net.AdHttpClient;
import com.obvenix.cbxlib.ad.config.AdRationLoader;
import com.obvenix.cbxlib.ad.interstitial.CbxUnfiedInterstitalMediaListener;
import com.obvenix.cbxlib.ad.interstitial.CbxUnifiedInterstitialADListener;
import com.obvenix.cbxlib.ad.model.AdInfo;
import com.obvenix.cbxlib.ad.model.AdRation;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * One instance serves one ad id, and repeated obtain calls overwrite adInfo while the SDK objects
 * persist in fields between calls, so callbacks from an older load report tracking for the newest
 * adInfo.
 */
public class InterstitialAd {

    /**
     * The context is held weakly, so get() can return null once the caller is collected, and that
     * null is passed straight on to the SDK and ration calls.
     */
    private WeakReference<Context> contextWeakReference;
    /**
     * Set by each obtain and read later, at event time, by every SDK listener, by showAD and by
     * errStatistics.
     */
    private AdInfo adInfo;
    /**
     * Prefix of the ration key; when it is empty, obtain stops with onNoAD and loads nothing.
     */
    private String mAdId = "";
    private HashMap<String, AdRation> adRationMap;

    @Deprecated
    private ViewGroup mParentLayout;

    /**
     * May be null; every call on it is guarded, so events are dropped silently when no listener is
     * set.
     */
    private CbxUnifiedInterstitialADListener mCbxInterstitialADListener;
    /**
     * Set only through its setter, it receives the gdt video events relayed by
     * unifiedInterstitialMediaListener.
     */
    private CbxUnfiedInterstitalMediaListener mCbxUnfiedInterstitalMediaListener;

    /**
     * Replaced on every gdt load by getIAD, which first closes and destroys the previous instance.
     */
    private UnifiedInterstitialAD iad;

    /**
     * Built once and reused for later baidu loads, it is nulled only by onDestroy.
     */
    private com.baidu.mobads.InterstitialAd mInterAd;
    /**
     * Becomes true after the first baidu loadAd returns normally and is cleared by onDestroy;
     * AdLoadTask reads it to decide whether to add a delayed second request.
     */
    private boolean isBdLoaded = false;

    /**
     * Destroyed and rebuilt on each ht load, so only the latest request's listener stays live.
     */
    private HtInterstitialAd cbxInterstitialAd;

    /**
     * 已废弃
     */
    @Deprecated
    public InterstitialAd(Context context, ViewGroup adContainerLayout, String adId) {
        // This constructor sets no listener, so every failure is silent until
        // setCbxUnifiedInterstitialADListener is called.
        this.contextWeakReference = new WeakReference<>(context);
        this.mParentLayout = adContainerLayout;
        this.mAdId = adId;
    }

    /**
     * 推荐使用
     */
    public InterstitialAd(Context context, String adId, CbxUnifiedInterstitialADListener cbxUnifiedInterstitialADListener) {
        this.contextWeakReference = new WeakReference<>(context);
        this.mCbxInterstitialADListener = cbxUnifiedInterstitialADListener;
        this.mAdId = adId;
    }

    /**
     * Validates the id, loads the ration table, picks this id's entry and passes it to initAd,
     * reporting any gap through onNoAD.
     */
    public void obtain() {
        if (TextUtils.isEmpty(mAdId)) {
            if (mCbxInterstitialADListener != null) {
                mCbxInterstitialADListener.onNoAD("adId is empty!");
            }
        } else {
            // The table is reloaded on every call rather than cached, so a later obtain sees
            // current ration data.
            adRationMap = AdRationLoader.loadAdRations(contextWeakReference.get());
            if (adRationMap != null && adRationMap.size() > 0) {
                try {
                    // For an id of "123" the key is "123_insters". A missing key yields a null
                    // AdRation, and getAdInfo then throws, which the catch reports as "no data
                    // 7000".
                    AdRation adRation = adRationMap.get(mAdId + "_insters");
                    adInfo = adRation.getAdInfo();
                    initAd(adInfo);
                } catch (Throwable throwable) {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onNoAD("no data 7000");
                    }
                }
            } else {
                if (mCbxInterstitialADListener != null) {
                    mCbxInterstitialADListener.onNoAD("no data 7001");
                }
            }
        }
    }

    /**
     * Rejects a null or platform-less AdInfo, otherwise queues the dispatch task; a null platform
     * throws here and is reported by obtain's catch.
     */
    private void initAd(AdInfo adInfo) {
        if (adInfo != null) {
            if (!adInfo.getPlatform().isEmpty()) {
                try {
                    // Loading leaves the calling thread here; only a throw while submitting the
                    // task is reported now, as "AD Exception".
                    AdTaskExecutor.getInstance().execute(new AdDispatchTask(contextWeakReference.get(), adInfo), 102);
                } catch (Throwable throwable) {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onNoAD("AD Exception");
                    }
                }
            } else {
                if (mCbxInterstitialADListener != null) {
                    mCbxInterstitialADListener.onNoAD("no data 7002");
                }
            }
        } else {
            if (mCbxInterstitialADListener != null) {
                mCbxInterstitialADListener.onNoAD("no data 7003");
            }
        }
    }

    /**
     * Tears down any earlier ht ad, builds a new one with a listener bound to this load, and
     * starts loading.
     */
    private void loadHt() {
        try {
            if (cbxInterstitialAd != null) {
                cbxInterstitialAd.destroy();
                cbxInterstitialAd = null;
            }

            cbxInterstitialAd = new HtInterstitialAd(contextWeakReference.get(), adInfo.getPlacementId(), new HtAdListener() {
                @Override
                public void onAdReceive() {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onADReceive();
                    }
                    sendTrack(adInfo.getResponseTrackUrls());
                    sendTrack(adInfo.getFillTrackUrls());
                }

                @Override
                public void onAdShow() {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onADOpened();
                        // This SDK has a single show event, so it drives both opened and exposure
                        // on the caller's listener.
                        mCbxInterstitialADListener.onADExposure();
                    }
                    sendTrack(adInfo.getExposureTrackUrls());
                }

                @Override
                public void onAdClick() {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onADClicked();
                    }
                    sendTrack(adInfo.getClickTrackUrls());
                }

                @Override
                public void onAdFailed(String msg) {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onNoAD(msg);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onADClosed();
                    }
                }
            });
            cbxInterstitialAd.loadAd();
            // Request tracking fires only after loadAd returns, so a throwing load sends no
            // request track and reports "ht load error 7008" instead.
            sendTrack(adInfo.getRequestTrackUrls());
        } catch (Throwable throwable) {
            if (mCbxInterstitialADListener != null) {
                mCbxInterstitialADListener.onNoAD("ht load error 7008");
            }
        }
    }

    private void loadBd() {
        try {
            // The ad object and its listener are created once and then reused for every later
            // load until onDestroy. The listener reads the adInfo field when each event arrives, so
            // tracking follows the most recent obtain.
            if (mInterAd == null) {
                mInterAd = new com.baidu.mobads.InterstitialAd(contextWeakReference.get(), adInfo.getPlacementId());
                mInterAd.setListener(new InterstitialAdListener() {
                    public void onAdReady() {
                        if (mCbxInterstitialADListener != null) {
                            mCbxInterstitialADListener.onADReceive();
                        }
                        sendTrack(adInfo.getResponseTrackUrls());
                        sendTrack(adInfo.getFillTrackUrls());
                    }

                    public void onAdPresent() {
                        if (mCbxInterstitialADListener != null) {
                            mCbxInterstitialADListener.onADOpened();
                            mCbxInterstitialADListener.onADExposure();
                        }
                        sendTrack(adInfo.getExposureTrackUrls());
                    }

                    public void onAdDismissed() {
                        if (mCbxInterstitialADListener != null) {
                            mCbxInterstitialADListener.onADClosed();
                        }
                    }

                    public void onAdFailed(String reason) {
                        if (mCbxInterstitialADListener != null) {
                            mCbxInterstitialADListener.onNoAD(reason);
                        }
                    }

                    public void onAdClick(com.baidu.mobads.InterstitialAd ad) {
                        if (mCbxInterstitialADListener != null) {
                            mCbxInterstitialADListener.onADClicked();
                        }
                        sendTrack(adInfo.getClickTrackUrls());
                    }
                });
            }

            mInterAd.loadAd();
            // Set only when loadAd returns without throwing, so a failed first load keeps the
            // delayed retry for the next dispatch.
            isBdLoaded = true;
            sendTrack(adInfo.getRequestTrackUrls());
        } catch (Throwable throwable) {
            // The error report is sent before the listener hears of the failure; errStatistics
            // itself drops it when adInfo has no report URL.
            errStatistics("7014 catch", throwable.toString());
            if (mCbxInterstitialADListener != null) {
                mCbxInterstitialADListener.onNoAD("bd load error 7014");
            }
        }
    }

    /**
     * Builds a fresh gdt ad, applies the video options, then loads. If getIAD has already failed
     * and returned null, loadAD throws here, so the caller gets both "no data 7012" and "gdt load
     * error 7013".
     */
    private void loadGdt() {
        try {
            iad = getIAD();
            setVideoOption();
            iad.loadAD();
            sendTrack(adInfo.getRequestTrackUrls());
        } catch (Throwable throwable) {
            if (mCbxInterstitialADListener != null) {
                mCbxInterstitialADListener.onNoAD("gdt load error 7013");
            }
        }
    }

    /**
     * Discards any previous ad, builds a listener that relays SDK events and fires tracking, then
     * constructs the ad reflectively. It returns the field, which stays null if construction
     * fails.
     */
    private UnifiedInterstitialAD getIAD() {
        try {
            if (iad != null) {
                iad.close();
                iad.destroy();
                iad = null;
            }
            UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

                @Override
                public void onADReceive() {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onADReceive();
                    }
                    sendTrack(adInfo.getResponseTrackUrls());
                    sendTrack(adInfo.getFillTrackUrls());
                    // The media listener is attached only once an ad has arrived and only when the
                    // pattern type equals 2, so video events before that point are not relayed.
                    if (iad.getAdPatternType() == 2) {
                        if (null != unifiedInterstitialMediaListener) {
                            iad.setMediaListener(unifiedInterstitialMediaListener);
                        }
                    }

                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    if (mCbxInterstitialADListener != null) {
                        // The message and code are joined with no separator: message "x" with code
                        // 5004 gives "x5004".
                        mCbxInterstitialADListener.onNoAD(adError.getErrorMsg() + adError.getErrorCode());
                    }
                }

                @Override
                public void onADOpened() {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onADOpened();
                    }
                }

                @Override
                public void onADExposure() {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onADExposure();
                    }
                    sendTrack(adInfo.getExposureTrackUrls());
                }

                @Override
                public void onADClicked() {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onADClicked();
                    }
                    sendTrack(adInfo.getClickTrackUrls());
                    // A click closes the interstitial right after the click tracking fires.
                    if (iad != null) {
                        iad.close();
                    }
                }

                @Override
                public void onADLeftApplication() {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onADLeftApplication();
                    }
                }

                @Override
                public void onADClosed() {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onADClosed();
                    }
                }
            };
            Class cl = Class.forName("com.qq.e.ads.interstitial2.UnifiedInterstitialAD");
            Constructor cs = cl.getConstructors()[0];
            // Takes whichever public constructor comes first and calls it with (context,
            // placementId, listener), so it relies on that constructor taking exactly these three
            // arguments.
            iad = (UnifiedInterstitialAD) cs.newInstance(contextWeakReference.get(), adInfo.getPlacementId(), listener);
        } catch (Throwable throwable) {
            if (mCbxInterstitialADListener != null) {
                mCbxInterstitialADListener.onNoAD("no data 7012");
            }
        }
        return iad;
    }

    /**
     * Shows the ad for the current platform. Before any obtain, adInfo is null, the first branch
     * throws, and the caller gets "ad show error 7010". A non-Activity context fails the cast with
     * the same message.
     */
    public void showAD() {
        try {
            if (adInfo.getPlatform().equals("gdt")) {
                if (iad != null) {
                    // The gdt branch shows without a readiness check, while the baidu and ht
                    // branches silently do nothing until isAdReady is true.
                    iad.show();
                }
            } else if (adInfo.getPlatform().equals("baidu")) {
                if (mInterAd != null && mInterAd.isAdReady()) {
                    mInterAd.showAd((Activity) contextWeakReference.get());
                }
            } else if (adInfo.getPlatform().equals("ht")) {
                if (cbxInterstitialAd != null && cbxInterstitialAd.isAdReady()) {
                    cbxInterstitialAd.showAd((Activity) contextWeakReference.get());
                }
            } else {
                if (mCbxInterstitialADListener != null) {
                    mCbxInterstitialADListener.onNoAD("ad show error 7009");
                }
            }

        } catch (Throwable throwable) {
            if (mCbxInterstitialADListener != null) {
                mCbxInterstitialADListener.onNoAD("ad show error 7010");
            }
        }
    }

    /**
     * Applies a default-built VideoOption and play policy 1 to the current gdt ad. When iad is
     * null it does nothing, and it reports only its own throws.
     */
    private void setVideoOption() {
        try {
            VideoOption vOption =
                    new VideoOption.Builder().build();
            if (iad != null) {
                iad.setVideoOption(vOption);
                iad.setVideoPlayPolicy(1);
            }
        } catch (Throwable throwable) {
            if (mCbxInterstitialADListener != null) {
                mCbxInterstitialADListener.onNoAD("gdt setVideoOption error 7011");
            }
        }
    }

    /**
     * Relays each gdt video event to the caller's media listener when one is set.
     */
    UnifiedInterstitialMediaListener unifiedInterstitialMediaListener = new UnifiedInterstitialMediaListener() {
        @Override
        public void onVideoInit() {
            if (mCbxUnfiedInterstitalMediaListener != null) {
                mCbxUnfiedInterstitalMediaListener.onVideoInit();
            }

        }

        @Override
        public void onVideoLoading() {
            if (mCbxUnfiedInterstitalMediaListener != null) {
                mCbxUnfiedInterstitalMediaListener.onVideoLoading();
            }
        }

        @Override
        public void onVideoReady(long l) {
            if (mCbxUnfiedInterstitalMediaListener != null) {
                mCbxUnfiedInterstitalMediaListener.onVideoReady(l);
            }
        }

        @Override
        public void onVideoStart() {
            if (mCbxUnfiedInterstitalMediaListener != null) {
                mCbxUnfiedInterstitalMediaListener.onVideoStart();
            }
        }

        @Override
        public void onVideoPause() {
            if (mCbxUnfiedInterstitalMediaListener != null) {
                mCbxUnfiedInterstitalMediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoComplete() {
            if (mCbxUnfiedInterstitalMediaListener != null) {
                mCbxUnfiedInterstitalMediaListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError(AdError adError) {
            int errorCode = adError.getErrorCode();
            String errorMsg = adError.getErrorMsg();
            if (mCbxUnfiedInterstitalMediaListener != null) {
                // The code and message are flattened into one string: code 5 with "x" becomes
                // "5&&x".
                mCbxUnfiedInterstitalMediaListener.onVideoError(errorCode + "&&" + errorMsg);
            }
        }

        @Override
        public void onVideoPageOpen() {
            if (mCbxUnfiedInterstitalMediaListener != null) {
                mCbxUnfiedInterstitalMediaListener.onVideoPageOpen();
            }
        }

        @Override
        public void onVideoPageClose() {
            if (mCbxUnfiedInterstitalMediaListener != null) {
                mCbxUnfiedInterstitalMediaListener.onVideoPageClose();
            }
        }
    };
    /**
     * Bound to the main looper, so AdLoadTask, and therefore every SDK load call, runs on the main
     * thread; handleMessage adds nothing.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Runs on the executor thread, where its only work is a null check before handing off to the
     * main-thread handler. Its onNoAD calls therefore arrive off the main thread.
     */
    private class AdDispatchTask implements Runnable {
        private Context context;
        private AdInfo adInfo;

        public AdDispatchTask(Context context, AdInfo adInfo) {
            this.context = context;
            this.adInfo = adInfo;
        }

        @Override
        public void run() {
            try {
                if (adInfo == null) {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onNoAD("no data 7004");
                    }
                    return;
                }
                mHandler.post(new AdLoadTask(context, adInfo));
            } catch (Throwable throwable) {
                if (mCbxInterstitialADListener != null) {
                    mCbxInterstitialADListener.onNoAD("no data 7005");
                }
            }
        }
    }

    /**
     * Runs on the main thread through mHandler and routes the AdInfo it was given to the loader
     * for its platform, using exact string matches.
     */
    private class AdLoadTask implements Runnable {

        private AdInfo adInfo;
        private Context context;

        public AdLoadTask(Context context, AdInfo adInfo) {
            this.context = context;
            this.adInfo = adInfo;
        }

        @Override
        public final void run() {
            if (adInfo != null) {
                if (adInfo.getPlatform().equals("gdt")) {
                    initGdt(adInfo);
                } else if (adInfo.getPlatform().equals("baidu")) {
                    // The app id must be registered with the baidu SDK before its ad object loads.
                    AdView.setAppSid(contextWeakReference.get(), adInfo.getAppId());
                    // The first baidu load in an instance's life issues two requests, one now and
                    // one 1000 ms later, while later loads issue one. The no-argument Handler
                    // binds to the current thread, which is the main thread here.
                    if (!isBdLoaded) {
                        loadBd();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadBd();
                            }
                        }, 1000);
                    } else {
                        loadBd();
                    }
                } else if (adInfo.getPlatform().equals("ht")) {
                    loadHt();
                } else {
                    if (mCbxInterstitialADListener != null) {
                        mCbxInterstitialADListener.onNoAD("no data 7006");
                    }
                }
            } else {
                if (mCbxInterstitialADListener != null) {
                    mCbxInterstitialADListener.onNoAD("no data 7007");
                }
            }
        }
    }

    /**
     * gdt初始化
     */
    private void initGdt(AdInfo adInfo) {
        // SDK init runs only when the reported version code exceeds 110. An init failure is
        // reported but does not stop the load that follows.
        try {
            if (SDKStatus.getSDKVersionCode() > 110) {
                GDTADManager.getInstance().initWith(contextWeakReference.get(), adInfo.getAppId());
            }
        } catch (Throwable throwable) {
            errStatistics("7100 catch", throwable.toString());
        }
        loadGdt();
    }

    /**
     * Sends one error report to the ad's report URL, and does nothing when adInfo, the URL, the ad
     * id or either argument is missing.
     */
    private void errStatistics(String errorCode, String errorMsg) {
        if (adInfo == null
                || TextUtils.isEmpty(adInfo.getErrorReportUrl())
                || TextUtils.isEmpty(mAdId)
                || errorCode == null
                || errorMsg == null
                ) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("adId", mAdId);
            obj.put("dspType", adInfo.getPlatform());
            obj.put("errorCode", errorCode);
            obj.put("errorMsg", errorMsg);
            // The JSON passes through TrackDataEncoder.encode, then URL encoding, and becomes a
            // single data= query parameter.
            String data = "data" + "=" + URLEncoder.encode(TrackDataEncoder.encode(obj.toString()));
            List<String> urls = new ArrayList<>();
            urls.add(adInfo.getErrorReportUrl() + "?" + data);
            sendTrack(urls);
        } catch (Throwable throwable) {

        }
    }

    /**
     * Issues one request per URL through AdHttpClient with a fresh TrackCallback. A null list, or
     * a throw partway through, ends the loop and is swallowed, so the remaining URLs are skipped.
     */
    private void sendTrack(List<String> urls) {
        try {
            for (String url : urls) {
                AdHttpClient.request(replaceUrlUaAndTime(url), null, 261, new TrackCallback(), null);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Fills the event time macros in a tracking URL and returns it unchanged when neither macro is
     * present.
     */
    private String replaceUrlUaAndTime(String url) {
        long currentTime = System.currentTimeMillis();
        try {
            if (url.contains("__EVENT_TIME_START__")) {
                url = url.replace("__EVENT_TIME_START__", String.valueOf(currentTime));
            }
            Random random = new Random();
            // nextInt(60) returns 0 to 59, so the offset is 5 to 64 ms; with a current time of
            // 1000 and a draw of 10, the end macro becomes 1015.
            int clickTime = 5 + random.nextInt(60);
            if (url.contains("__EVENT_TIME_END__")) {
                url = url.replace("__EVENT_TIME_END__", String.valueOf(currentTime + clickTime));
            }
        } catch (Throwable throwable) {

        }
        return url;
    }

    /**
     * 已废弃接口
     */
    @Deprecated
    public void setCbxUnifiedInterstitialADListener(CbxUnifiedInterstitialADListener cbxUnifiedInterstitialADListener) {
        // Listeners read this field when each event arrives, so replacing it redirects events from
        // loads already in flight.
        this.mCbxInterstitialADListener = cbxUnifiedInterstitialADListener;
    }

    /**
     * Takes effect for video events from gdt ads whose media listener has already been attached,
     * since the relay reads this field on each event.
     */
    public void setCbxUnfiedInterstitalMediaListener(CbxUnfiedInterstitalMediaListener cbxUnfiedInterstitalMediaListener) {
        this.mCbxUnfiedInterstitalMediaListener = cbxUnfiedInterstitalMediaListener;
    }

    /**
     * Only destroys the SDK objects; the fields keep their references, except the baidu ad's, so the
     * next baidu load builds a new one. Clearing isBdLoaded makes that load issue the delayed second
     * request again.
     */
    public void onDestroy() {
        // A throw from one destroy call skips the ones after it and is swallowed.
        try {
            isBdLoaded = false;
            if (iad != null) {
                iad.destroy();
            }
            if (cbxInterstitialAd != null) {
                cbxInterstitialAd.destroy();
            }
            if (mInterAd != null) {
                mInterAd.destroy();
                mInterAd = null;
            }
        } catch (Throwable t) {

        }
    }
}
