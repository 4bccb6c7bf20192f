/*
 * Loads and shows a rewarded video ad for one slot from one of four ad networks (ht, ks, gdt,
 * baidu), chosen by the platform string of the slot's configured AdInfo, with an optional fill ad
 * as a second floor. init finds the slot's AdRation and its first non-null fill ad;
 * requestRewardAd then starts the primary request, and each platform request method first starts
 * the fill request when the ad has fill ads. Both floors record their outcome in firstFloorDone
 * and secondFloorDone and post message 305 to a main-looper Handler, which picks the winner and
 * notifies the listener once. showRewardVideoAd then plays the winning floor's platform ad object,
 * and tracking URLs are fired along the way for request, load, start, click and completion.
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
import com.obvenix.cbxlib.ad.net.AdHttpClient;
import com.obvenix.cbxlib.ad.net.callback.ResultCallback;
import com.obvenix.cbxlib.ad.config.AdRationLoader;
import com.obvenix.cbxlib.ad.model.AdInfo;
import com.obvenix.cbxlib.ad.model.AdRation;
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
import java.util.Iterator;
import java.util.List;

public class RewardVideoAd2 {
    //ht奖励视频广告
    private VideoAd videoAd, videoAd2;
    /**
     * Receives every outcome of loading and playback; each call into it is null-checked, so a null
     * listener only silences the callbacks.
     */
    private RewardAdInteractionListener videoAdListener;

    //ks奖励视频广告
    private KsRewardVideoAd mRewardVideoAd, mRewardVideoAd2;
    //gdt奖励视频广告
    private RewardVideoAD rewardVideoGDTAD, rewardVideoGDTAD2;
    //baidu奖励视频广告
    private com.baidu.mobads.rewardvideo.RewardVideoAd mBdRewardVideoAd, mBdRewardVideoAd2;

    /**
     * Rations keyed by "<slotId>_rewardVideo", reloaded on every init.
     */
    private HashMap<String, AdRation> adRationMap;
    /**
     * Primary (first-floor) ad of the slot; while null, requestRewardAd reports "no data 4009" and
     * showRewardVideoAd reports "no data 4012".
     */
    private AdInfo subAdInfo;
    /**
     * First non-null entry of subAdInfo's fill list, set by obtainFillAdInfo. Code throughout
     * compares an ad against it by identity (==) to decide whether a callback or ad object belongs
     * to the fill floor.
     */
    private AdInfo fillAdInfo;
    private Context context;

    /**
     * Guards the ht play-start tracking against repeated progress callbacks; reset by each
     * sendADRequest.
     */
    private boolean isHTStart = false;
    /**
     * One flag for both floors of the baidu and gdt requests: cleared just before each load and
     * set on load success, so it reflects whichever of those loads changed it last. showGDT
     * requires it before showing.
     */
    private boolean adLoaded;

    /**
     * Floor outcome: 0 while pending, 1 when loaded, 2 when failed. Only fetchFillSuccess and
     * fetchFillFail set them, so single-floor NOFILL ads leave both at 0.
     */
    private int firstFloorDone;
    private int secondFloorDone;
    /**
     * Set once a race result has reached the listener. Later 305 messages are ignored until the
     * next init or request clears it.
     */
    private boolean isAdRetrunDone;

    /**
     * Static, so every instance shares it; isAdEnable reports it. Moves Default -> Request on
     * requestRewardAd, then to Ready on a win or back to Default on failure.
     */
    protected static volatile int adViewState;
    static final int Default_State = 0;
    static final int Request_State = 1;
    static final int Ready_State = 2;

    /**
     * The boolean from init is dropped here; a failed init shows up later as subAdInfo being null,
     * which requestRewardAd reports as "no data 4009".
     */
    public RewardVideoAd2(Context context, String slotId, RewardAdInteractionListener activityListener) {
        init(context, slotId, activityListener);
    }

    /**
     * Can be called again to rebind the instance to another slot and listener; the listener is
     * replaced before the config lookup, even if the lookup then fails.
     */
    public boolean init(Context context, String slotId, RewardAdInteractionListener activityListener) {
        this.videoAdListener = activityListener;
        return init(context, slotId);
    }

    /**
     * Returns true only when the ration map is non-empty and holds an entry for the slot. A
     * missing key gives a null AdRation whose getAdInfo() throws; the catch turns that into false
     * and leaves subAdInfo as it was.
     */
    private boolean init(Context context, String slotId) {
        this.context = context;
        isAdRetrunDone = false;

        adRationMap = AdRationLoader.loadAdRations(context);
        if(adRationMap != null && adRationMap.size() > 0){
            try {
                AdRation adRation = adRationMap.get(slotId+"_rewardVideo");
                subAdInfo = adRation.getAdInfo();

                // Picks the fill ad up front so the identity checks against fillAdInfo work once
                // callbacks start arriving.
                if(subAdInfo.hasFillAd()){
                    obtainFillAdInfo();
                }
                return true;
            }catch (Exception e){
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * Starts one load cycle. The state is set to Request before the platform call, so a
     * synchronous failure callback can still move it back to Default.
     */
    public void requestRewardAd(){
        if(subAdInfo != null ){
            // Each request runs a new race.
            isAdRetrunDone = false;
            firstFloorDone = 0;
            secondFloorDone = 0;
            try {
                // A null platform throws here and ends in the catch as "no data 4008"; an unknown
                // platform string reports "no data 4007" without starting a request.
                if(subAdInfo.getPlatform().equals("ht")){
                    adViewState = Request_State;
                    sendADRequest(subAdInfo);
                }else if(subAdInfo.getPlatform().equals("ks")){
                    adViewState = Request_State;
                    reqKs(subAdInfo);
                }else if(subAdInfo.getPlatform().equals("gdt")){
                    adViewState = Request_State;
                    reqGDT(subAdInfo);
                }else if(subAdInfo.getPlatform().equals("baidu")){
                    adViewState = Request_State;
                    reqBD(subAdInfo);
                }else {
                    if(videoAdListener != null){
                        videoAdListener.onError("no data 4007");
                    }
                }
            }catch (Throwable e){
                if(videoAdListener != null){
                    videoAdListener.onError("no data 4008");
                }
            }
        }else {
            if(videoAdListener != null){
                videoAdListener.onError("no data 4009");
            }
        }
    }

    /**
     * Bound to the main looper, so the race is decided on the main thread no matter which thread
     * the ad SDK callbacks run on; posting 305 is the only way floor outcomes reach the listener.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Runs once per posted outcome and does nothing until a deciding state is reached.
            // Example: fill loads first (first=0, second=1), so no branch matches and it keeps
            // waiting; if the primary then fails (first=2), the second branch lets the fill win;
            // if the primary loads instead (first=1), the primary wins.
            if(msg.what == 305){
                if(isAdRetrunDone == false) {
                    // A loaded primary wins whatever the fill's state is.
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
                }
            }
        }
    };

    /**
     * Starts the fill floor on its own platform. A platform other than these four starts nothing,
     * so secondFloorDone stays 0.
     */
    private void loadFillAd(){
        if(fillAdInfo.getPlatform().equals("ht")){
            sendADRequest(fillAdInfo);
        }else if(fillAdInfo.getPlatform().equals("gdt")){
            reqGDT(fillAdInfo);
        }else if(fillAdInfo.getPlatform().equals("ks")){
            reqKs(fillAdInfo);
        }else if(fillAdInfo.getPlatform().equals("baidu")){
            reqBD(fillAdInfo);
        }
    }

    /**
     * Called only for non-NOFILL ads. The SUBAD level marks the primary floor; any other level
     * here is taken as the fill floor.
     */
    private void fetchFillFail(AdInfo subOrfillAdInfo){
        if(subOrfillAdInfo.getLevel() == AdInfo.AdLevel.SUBAD.code){
            firstFloorDone = 2;
        }else {
            secondFloorDone = 2;
        }
        // The decision is deferred to mHandler rather than made inline, so both floors' results
        // are judged in one place on one thread.
        mHandler.sendEmptyMessage(305);
    }

    /**
     * Mirror of fetchFillFail for a successful load: marks the ad's floor as 1 and posts 305.
     */
    private void fetchFillSuccess(AdInfo subOrfillAdInfo){
        if(subOrfillAdInfo.getLevel() == AdInfo.AdLevel.SUBAD.code){
            firstFloorDone = 1;
        }else {
            secondFloorDone = 1;
        }
        mHandler.sendEmptyMessage(305);
    }

    /**
     * Requests an ht video for either floor. When the ad has fill ads, the fill request is started
     * before this ad's own VideoAd is built.
     */
    private void sendADRequest(AdInfo subOrFillAdInfo){
        isHTStart = false;
        if(subOrFillAdInfo.hasFillAd()){
            AdInfo fillAdInfo = obtainFillAdInfo();
            if(fillAdInfo != null){
                loadFillAd();
            }
        }

        // The callback captures subOrFillAdInfo, so each load's tracking URLs and floor routing
        // stay with the ad that made the request.
        videoAd = new VideoAd(context, subOrFillAdInfo.getPlacementId(), new VideoAdCallback() {
            @Override
            public void onLoad() {
                showTrack(subOrFillAdInfo.getLoadSuccessTracks());
                // A NOFILL ad has no race: it notifies the listener at once instead of going
                // through the floor flags and the handler.
                if(subOrFillAdInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                    adViewState = Ready_State;
                    if (videoAdListener != null) {
                        videoAdListener.onRewardVideoAdLoad();
                    }
                }else{
                    fetchFillSuccess(subOrFillAdInfo);
                }
            }

            @Override
            public void onLoadError(String s) {
                // Same split for failure: NOFILL reports the SDK message straight to the listener,
                // while a floored ad only marks its floor as failed.
                if(subOrFillAdInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                    adViewState = Default_State;
                    if (videoAdListener != null) {
                        videoAdListener.onError(s);
                    }
                }else{
                    fetchFillFail(subOrFillAdInfo);
                }
            }

            @Override
            public void onProgress(int totalTimeMills, int leftTimeMills) {
                // A total time of 0 counts as playback start. isHTStart is reset by every request,
                // so start tracking fires at most once per load.
                if (totalTimeMills == 0 && !isHTStart) {
                    isHTStart = true;
                    showTrack(subOrFillAdInfo.getPlayStartTracks());
                    if (videoAdListener != null) {
                        videoAdListener.onVideoPlayStart();
                    }
                }
            }

            @Override
            public void onPlayError(String s) {
                if (videoAdListener != null) {
                    videoAdListener.onVideoPlayError(s);
                }
            }

            @Override
            public void onPlayComplete() {
                // onReward is called before onVideoPlayEnd, so the listener sees the reward first.
                showTrack(subOrFillAdInfo.getCompleteTracks());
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
                showTrack(subOrFillAdInfo.getClickTrackUrls());
                if (videoAdListener != null) {
                    videoAdListener.onAdClicked();
                }
            }
        });
        // The fill keeps its own video, since the primary's request, made after it, replaces
        // videoAd.
        if (subOrFillAdInfo == fillAdInfo) {
            videoAd2 = videoAd;
        }
        // The request tracks fire only after the fetch call returns; if the fetch throws, the
        // caller's catch is reached and they never fire.
        videoAd.fetchedVideoAd();

        showTrack(subOrFillAdInfo.getRequestTrackUrls());
    }

    /**
     * Requests a baidu rewarded video for either floor, starting the fill request first when the
     * ad has fill ads.
     */
    private void reqBD(AdInfo subOrfillad){
        if (subOrfillad.hasFillAd()) {
            AdInfo fillAdInfo = obtainFillAdInfo();
            if(fillAdInfo != null){
                loadFillAd();
            }
        }
        try {
            // The app sid is set from each ad's own appId before every load, so the primary and
            // fill may use different apps.
            AdView.setAppSid(context, subOrfillad.getAppId());
            com.baidu.mobads.rewardvideo.RewardVideoAd.RewardVideoAdListener bdListener = new com.baidu.mobads.rewardvideo.RewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onAdShow() {
                    showTrack(subOrfillad.getPlayStartTracks());
                    if (videoAdListener != null) {
                        videoAdListener.onVideoPlayStart();
                    }
                }

                @Override
                public void onAdClick() {
                    showTrack(subOrfillad.getClickTrackUrls());
                    if (videoAdListener != null) {
                        videoAdListener.onAdClicked();
                    }
                }

                @Override
                public void onAdClose(float v) {
                    if (videoAdListener != null) {
                        videoAdListener.onPageDismiss();
                    }
                }

                @Override
                public void onAdFailed(String s) {
                    if(subOrfillad.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                        adViewState = Default_State;
                        if (videoAdListener != null) {
                            videoAdListener.onError(s);
                        }
                    }else{
                        fetchFillFail(subOrfillad);
                    }
                }

                // Baidu load success is taken as the video download finishing, so the ad is ready
                // to play when it is reported.
                @Override
                public void onVideoDownloadSuccess() {
                    showTrack(subOrfillad.getLoadSuccessTracks());
                    adLoaded = true;
                    if(subOrfillad.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                        adViewState = Ready_State;
                        if (videoAdListener != null) {
                            videoAdListener.onRewardVideoAdLoad();
                        }
                    }else{
                        fetchFillSuccess(subOrfillad);
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    if(subOrfillad.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                        adViewState = Default_State;
                        if (videoAdListener != null) {
                            videoAdListener.onError("onVideoDownloadFailed");
                        }
                    }else{
                        fetchFillFail(subOrfillad);
                    }
                }

                @Override
                public void playCompletion() {
                    // The baidu path has no separate reward callback; the reward is granted
                    // together with play end on completion.
                    showTrack(subOrfillad.getCompleteTracks());
                    if (videoAdListener != null) {
                        videoAdListener.onReward();
                        videoAdListener.onVideoPlayEnd();
                    }
                }
            };
            mBdRewardVideoAd = new com.baidu.mobads.rewardvideo.RewardVideoAd(context, subOrfillad.getPlacementId(), bdListener, true);
            // As with ht, the fill keeps its own ad.
            if (subOrfillad == fillAdInfo) {
                mBdRewardVideoAd2 = mBdRewardVideoAd;
            }
            // adLoaded is cleared just before load, so a load that finishes synchronously still
            // leaves it true.
            adLoaded = false;
            mBdRewardVideoAd.load();
            showTrack(subOrfillad.getRequestTrackUrls());
        }catch (Throwable e){
            if(videoAdListener != null){
                videoAdListener.onError("bd reward load error");
            }
        }
    }

    /**
     * Requests a gdt rewarded video for either floor. The listener is a dynamic Proxy over the
     * interface loaded by name, so invoke dispatches on the method name; unmatched methods are
     * ignored and null is returned.
     */
    private void reqGDT(AdInfo subOrfillad){
        if (subOrfillad.hasFillAd()) {
            AdInfo fillAdInfo = obtainFillAdInfo();
            if(fillAdInfo != null){
                loadFillAd();
            }
        }
        try {
            Class<?> c = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoADListener");
            // The proxy uses the listener interface's own class loader, so it implements the same
            // interface type the RewardVideoAD constructors take.
            RewardVideoADListener listener = (RewardVideoADListener) Proxy.newProxyInstance(c.getClassLoader(), new Class[]{c}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getName().equals("onADLoad")) {
                        try {
                            // Load success fires the load tracks, sets the shared adLoaded flag,
                            // then follows the same NOFILL-or-floor split as the other platforms.
                            showTrack(subOrfillad.getLoadSuccessTracks());
                            adLoaded = true;

                            if (subOrfillad.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                                adViewState = Ready_State;
                                if (videoAdListener != null) {
                                    videoAdListener.onRewardVideoAdLoad();
                                }
                            } else {
                                fetchFillSuccess(subOrfillad);
                            }
                        } catch (Throwable e) {
                            if (videoAdListener != null) {
                                videoAdListener.onError("no data 4013");
                            }
                        }
                    } else if (method.getName().equals("onReward")) {
                        // gdt has its own reward callback, so here the reward is separate from
                        // onVideoComplete, which only reports play end.
                        if (videoAdListener != null) {
                            videoAdListener.onReward();
                        }
                    } else if (method.getName().equals("onADExpose")) {
                        showTrack(subOrfillad.getPlayStartTracks());
                        if (videoAdListener != null) {
                            videoAdListener.onVideoPlayStart();
                        }
                    } else if (method.getName().equals("onADClick")) {
                        showTrack(subOrfillad.getClickTrackUrls());
                        if (videoAdListener != null) {
                            videoAdListener.onAdClicked();
                        }
                    } else if (method.getName().equals("onVideoComplete")) {
                        showTrack(subOrfillad.getCompleteTracks());
                        if (videoAdListener != null) {
                            videoAdListener.onVideoPlayEnd();
                        }
                    } else if (method.getName().equals("onADClose")) {
                        if (videoAdListener != null) {
                            videoAdListener.onPageDismiss();
                        }
                    } else if (method.getName().equals("onError")) {
                        try {
                            if (subOrfillad.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                                // The first argument is cast to AdError to build "code&&message";
                                // a failed cast or a missing argument lands in the catch as
                                // "onError 4014". For floored ads the details are dropped and only
                                // the floor is marked failed.
                                AdError adError = (AdError) args[0];
                                adViewState = Default_State;
                                if (videoAdListener != null) {
                                    videoAdListener.onError(adError.getErrorCode() + "&&" + adError.getErrorMsg());
                                }
                            } else {
                                fetchFillFail(subOrfillad);
                            }
                        } catch (Throwable e) {
                            if (videoAdListener != null) {
                                videoAdListener.onError("onError 4014");
                            }
                        }
                    }
                    return null;
                }
            });

            // Only the SUBAD level uses the first object; the fill and NOFILL ads use
            // rewardVideoGDTAD2, which is the object showGDT reads for a fill win or a NOFILL ad.
            if(subOrfillad.getLevel() == AdInfo.AdLevel.SUBAD.code) {
                // Above SDK version code 110 the app id is given through GDTADManager and the
                // constructor takes only the placement; otherwise the constructor takes the app id
                // itself.
                if (SDKStatus.getSDKVersionCode() > 110) {
                    GDTADManager.getInstance().initWith(context, subOrfillad.getAppId());
                    rewardVideoGDTAD = new RewardVideoAD(context, subOrfillad.getPlacementId(), listener, false);
                } else {
                    rewardVideoGDTAD = new RewardVideoAD(context, subOrfillad.getAppId(), subOrfillad.getPlacementId(), listener, false);
                }
                adLoaded = false;
                rewardVideoGDTAD.loadAD();
            }else{
                if (SDKStatus.getSDKVersionCode() > 110) {
                    GDTADManager.getInstance().initWith(context, subOrfillad.getAppId());
                    rewardVideoGDTAD2 = new RewardVideoAD(context, subOrfillad.getPlacementId(), listener, false);
                } else {
                    rewardVideoGDTAD2 = new RewardVideoAD(context, subOrfillad.getAppId(), subOrfillad.getPlacementId(), listener, false);
                }
                adLoaded = false;
                rewardVideoGDTAD2.loadAD();
            }
            showTrack(subOrfillad.getRequestTrackUrls());
        } catch (Throwable e) {
            if(videoAdListener != null){
                videoAdListener.onError("gdt reward load error");
            }
        }
    }

    /**
     * Initialises the ks SDK with this ad's appId on every request, then loads. Any throw during
     * init is swallowed and treated like init returning false.
     */
    private void reqKs(AdInfo subOrFillAdInfo){
        if (subOrFillAdInfo.hasFillAd()) {
            AdInfo fillAdInfo = obtainFillAdInfo();
            if(fillAdInfo != null){
                loadFillAd();
            }
        }

        boolean init = false;
        try {
            SdkConfig sdkConfig = new SdkConfig.Builder()
                    .appId(subOrFillAdInfo.getAppId())
                    .showNotification(true)
                    .build();
            init = KsAdSDK.init(context, sdkConfig);
        }catch (Throwable e){
        }
        if(init){
            loadKs(subOrFillAdInfo);
        }else {
            // A failed init is routed like a load failure: an error for NOFILL, a failed floor
            // otherwise.
            if(subOrFillAdInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                adViewState = Default_State;
                if (videoAdListener != null) {
                    videoAdListener.onError("ks sdk init error");
                }
            }else{
                fetchFillFail(subOrFillAdInfo);
            }
        }
    }

    /**
     * Loads one ks rewarded video and keeps the first ad from the returned list in the slot for
     * its floor.
     */
    private void loadKs(AdInfo subOrFillAdInfo){
        try {
            mRewardVideoAd = null;
            // The ks ad id must parse as a long. A non-numeric id throws and reaches the catch,
            // which fails this ad's floor, or gives "reward video error" for a NOFILL ad.
            KsScene rewardVideoScene = new KsScene.Builder(Long.parseLong(subOrFillAdInfo.getPlacementId())).build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(rewardVideoScene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    if(subOrFillAdInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                        adViewState = Default_State;
                        if (videoAdListener != null) {
                            videoAdListener.onError(i + ":" + s);
                        }
                    }else{
                        fetchFillFail(subOrFillAdInfo);
                    }
                }
                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                    showTrack(subOrFillAdInfo.getLoadSuccessTracks());

                    if (list != null && !list.isEmpty()) {
                        // Identity against fillAdInfo picks the slot, so showKs later reads the
                        // same slot by the same test.
                        if (subOrFillAdInfo == fillAdInfo) {
                            mRewardVideoAd2 = list.get(0);
                        } else {
                            mRewardVideoAd = list.get(0);
                        }
                        if(subOrFillAdInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                            adViewState = Ready_State;
                            if (videoAdListener != null) {
                                videoAdListener.onRewardVideoAdLoad();
                            }
                        }else{
                            fetchFillSuccess(subOrFillAdInfo);
                        }
                    }else {
                        // An empty or null list counts as a failed load for a floored ad.
                        if(subOrFillAdInfo.getLevel() == AdInfo.AdLevel.NOFILL.code) {
                            if (videoAdListener != null) {
                                videoAdListener.onError("no data 4017");
                            }
                        }else{
                            fetchFillFail(subOrFillAdInfo);
                        }
                    }
                }
            });
            showTrack(subOrFillAdInfo.getRequestTrackUrls());
        }catch (Throwable e){
            if(subOrFillAdInfo.getLevel() != AdInfo.AdLevel.NOFILL.code){
                fetchFillFail(subOrFillAdInfo);
            }else if(videoAdListener != null){
                videoAdListener.onError("reward video error");
            }
        }
    }

    /**
     * Shows the baidu ad of the given floor only when the SDK says it is ready; otherwise the
     * listener gets an error.
     */
    private void showBD(AdInfo subOrFillAdInfo){
        com.baidu.mobads.rewardvideo.RewardVideoAd bdAd = subOrFillAdInfo == fillAdInfo ? mBdRewardVideoAd2 : mBdRewardVideoAd;
        if (bdAd != null && bdAd.isReady()) {
            bdAd.show();
        }else {
            if(videoAdListener != null){
                videoAdListener.onError("成功加载广告后再进行广告展示！");
            }
        }
    }

    /**
     * Picks the gdt object from the floor flags rather than by identity. Example: a NOFILL ad
     * leaves both flags at 0, so the first branch is skipped and the level check sends it to
     * rewardVideoGDTAD2, where reqGDT stored it.
     */
    private void showGDT(AdInfo subOrFillAdInfo){
        if(firstFloorDone == 1 ) {
            if (adLoaded) {
                if (rewardVideoGDTAD != null) {
                    if (!rewardVideoGDTAD.hasShown()) {
                        long delta = 1000;
                        // The ad is shown only while at least 1000 ms remain before its expire
                        // timestamp, measured on the elapsedRealtime clock. Example: expiry 60000
                        // and now 59500 gives 59500 < 59000, false, so the else branch reports an
                        // error instead.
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
            } else {
                if (videoAdListener != null) {
                    videoAdListener.onError("成功加载广告后再进行广告展示！");
                }
            }
        }else if((firstFloorDone == 2 && secondFloorDone == 1) || subOrFillAdInfo.getLevel() == AdInfo.AdLevel.NOFILL.code){
            if (adLoaded) {
                if (rewardVideoGDTAD2 != null) {
                    if (!rewardVideoGDTAD2.hasShown()) {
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
                    videoAdListener.onError("成功加载广告后再进行广告展示！");
                }
            }
        }else {
            if (videoAdListener != null) {
                videoAdListener.onError("no data 4016");
            }
        }
    }

    /**
     * Shows the ks ad of the given floor, selected by identity against fillAdInfo. The interaction
     * listener is attached just before each show so the callbacks carry this floor's tracking
     * URLs.
     */
    private void showKs(Activity activity, AdInfo subOrFillAdInfo){
        KsRewardVideoAd ksAd = subOrFillAdInfo == fillAdInfo ? mRewardVideoAd2 : mRewardVideoAd;
        if (ksAd != null && ksAd.isAdEnable()) {
            //设置视频广告状态监听器
            ksAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                //视频广告开始播放
                @Override
                public void onVideoPlayStart() {
                    showTrack(subOrFillAdInfo.getPlayStartTracks());
                    if(videoAdListener != null){
                        videoAdListener.onVideoPlayStart();
                    }
                }
                //视频广告点击
                @Override
                public void onAdClicked() {
                    showTrack(subOrFillAdInfo.getClickTrackUrls());
                    if(videoAdListener != null){
                        videoAdListener.onAdClicked();
                    }
                }
                //视频广告播放结束
                @Override
                public void onVideoPlayEnd() {
                    showTrack(subOrFillAdInfo.getCompleteTracks());
                    if(videoAdListener != null){
                        videoAdListener.onVideoPlayEnd();
                    }
                }
                //视频广告页面关闭
                @Override
                public void onPageDismiss() {
                    if(videoAdListener != null){
                        videoAdListener.onPageDismiss();
                    }
                }
                //视频广告播放出错
                @Override
                public void onVideoPlayError(int what, int extra) {
                    if(videoAdListener != null){
                        videoAdListener.onVideoPlayError(what+":"+extra);
                    }
                }
                //奖励验证回调，此接口触发后应发放奖励
                @Override
                public void onRewardVerify() {
                    if(videoAdListener != null){
                        videoAdListener.onReward();
                    }
                }
            });
            // null is passed as the show configuration, so the SDK's default playback settings
            // apply.
            ksAd.showRewardVideoAd(activity, null);
        }else {
            if(videoAdListener != null){
                videoAdListener.onError("video is not ready");
            }
        }
    }

    /**
     * Chooses which ad to play. A NOFILL or null subAdInfo is used as is; otherwise a loaded
     * primary wins, then a loaded fill. With neither loaded it returns without notifying the
     * listener.
     */
    public void showRewardVideoAd(Activity activity) {
        AdInfo subOrFillAdInfo = null;
        if(subAdInfo == null || subAdInfo.getLevel() == AdInfo.AdLevel.NOFILL.code){
            subOrFillAdInfo = subAdInfo;
        }else{
            // This reads the floor flags directly, not isAdRetrunDone. Example: fill loaded and
            // primary still pending (first=0, second=1) makes it play the fill before the handler
            // has announced a winner.
            if(firstFloorDone == 1){
                subOrFillAdInfo = subAdInfo;
            }else if(secondFloorDone == 1){
                subOrFillAdInfo = fillAdInfo;
            }else{
                return;
            }
        }

        if(subOrFillAdInfo != null) {
            try {
                if (subOrFillAdInfo.getPlatform().equals("ht")) {
                    // The fill keeps its own VideoAd in videoAd2 because the primary request made
                    // after it replaces videoAd.
                    VideoAd htAd = subOrFillAdInfo == fillAdInfo ? videoAd2 : videoAd;
                    if (htAd != null && htAd.isVideoReady()) {
                        htAd.playVideoAd();
                    } else {
                        if (videoAdListener != null) {
                            videoAdListener.onError("video is not ready");
                        }
                    }
                } else if (subOrFillAdInfo.getPlatform().equals("ks")) {
                    showKs(activity, subOrFillAdInfo);
                } else if (subOrFillAdInfo.getPlatform().equals("gdt")) {
                    showGDT(subOrFillAdInfo);
                } else if (subOrFillAdInfo.getPlatform().equals("baidu")) {
                    showBD(subOrFillAdInfo);
                } else {
                    if (videoAdListener != null) {
                        videoAdListener.onError("no data 4010");
                    }
                }
            }catch (Throwable e){
                if (videoAdListener != null) {
                    videoAdListener.onError("no data 4011");
                }
            }
        }else {
            if (videoAdListener != null) {
                videoAdListener.onError("no data 4012");
            }
        }
    }

    /**
     * Reads the static state shared by all instances, so another instance's load or failure
     * changes the answer here too.
     */
    public boolean isAdEnable() {
        if(adViewState == Ready_State){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Fires each tracking URL through AdHttpClient and ignores both the result and the error. An
     * empty list sends nothing; a null list throws and is caught and printed.
     */
    private void showTrack(ArrayList<String> urls) {
        try {
            for (final String url : urls) {
                // The callback's onResult and onError are empty, so tracking failures never reach
                // the listener or change the ad state.
                AdHttpClient.request(url, null, 261, new TrackCallback(), new ResultCallback() {
                    @Override
                    public void onResult(Object obj) {

                    }

                    @Override
                    public void onError(Object obj) {

                    }
                });
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Takes the first non-null entry of the primary's fill list. If the list is empty or holds
     * only nulls, fillAdInfo keeps its previous value, which may be null or a fill from an earlier
     * slot. A null list throws, which init turns into false.
     */
    private AdInfo obtainFillAdInfo(){
        List<AdInfo> collectFillAdInfos = subAdInfo.getFillAdInfos();
        for (Iterator<AdInfo> iterator = collectFillAdInfos.iterator(); iterator.hasNext();) {
            AdInfo item = iterator.next();
            if(item != null){
                fillAdInfo = item;
                break;
            }
        }
        return fillAdInfo;
    }

}
