/*
 * Connects the Sigmob RewardVideoAdManager to the video adapter layer. loadAd and showAd build
 * LoadAdRequest objects for the manager, and the manager's RewardVideoAdListener callbacks become
 * WindVideoAdConnector calls. requestedAds maps each placement id to its strategy, because the
 * callbacks carry only a placement id. initializeSdk must run before loadAd, showAd or isReady,
 * since it creates the manager they use, and setConnector must run before loadAd, which throws
 * otherwise. The lifecycle methods track the current AdActivity and finish it when a different
 * activity starts.
 */
package com.sigmob.windad.adapter;

import android.app.Activity;
import android.content.Context;

import com.sigmob.logger.SigmobLog;
import com.sigmob.sdk.SigmobSdk;
import com.sigmob.sdk.base.common.AdActivity;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.sdk.common.models.AdStrategy;
import com.sigmob.sdk.common.models.SigmobError;
import com.sigmob.sdk.rewardVideoAd.RewardAdInfo;
import com.sigmob.sdk.rewardVideoAd.RewardVideoAdListener;
import com.sigmob.sdk.rewardVideoAd.RewardVideoAdManager;
import com.sigmob.windad.AdRequest;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.base.WindVideoAdAdapter;
import com.sigmob.windad.base.WindVideoAdConnector;
import com.sigmob.windad.fullscreenvideo.FullScreenVideoAdRequest;
import com.sigmob.windad.rewardedVideo.RewardVideoAdRequest;

import java.util.HashMap;
import java.util.Map;

public class SigmobVideoAdapter extends WindVideoAdAdapter implements RewardVideoAdListener {

    private WindVideoAdConnector connector;

    private RewardVideoAdManager rewardVideoManager;

    /**
     * The most recently created AdActivity. It is cleared when any AdActivity is destroyed, not
     * only the one stored here.
     */
    private Activity activity;
    /**
     * Keeps one strategy per placement, so a later load for the same placement replaces the
     * earlier entry. A callback for a placement never loaded here gets a null strategy and passes
     * it on.
     */
    private HashMap<String, AdStrategy> requestedAds = new HashMap<String, AdStrategy>();

    private WindAdAdapterError createError(int error_code, String error_msg) {
        return new WindAdAdapterError(error_code, error_msg);
    }

    @Override
    public void destroyAd() {

    }

    /**
     * Builds the request only from the strategy, with a null user id, whereas loadAd takes the
     * user id and options from the AdRequest.
     */
    @Override
    public void showAd(Activity activity, AdStrategy strategy) {
        LoadAdRequest request = new LoadAdRequest(
                null,
                strategy.getPlacementId(),
                strategy.getAdType(),
                strategy.getStrategyId(),
                strategy.getOptions());
        rewardVideoManager.showAd(activity, request);
    }


    @Override
    public void onActivityStarted(Activity activity) {
        // Only a different activity triggers the finish, so a restart of the same AdActivity
        // leaves it open.
        if (this.activity != null && activity != this.activity) {
            this.activity.finish();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof AdActivity) {
            this.activity = null;
        }
    }


    @Override
    public void initializeSdk(Context context, AdStrategy strategy) {
        // The context argument is ignored in favour of the shared WindAds context, and each call
        // replaces any earlier manager.
        SigmobSdk.init(WindAds.sharedAds().getContext());
        rewardVideoManager = new RewardVideoAdManager();
        SigmobLog.info(this.getClass().getName() + "initializeSdk Success");
    }

    @Override
    public void setConnector(WindVideoAdConnector connector) {
        this.connector = connector;
        SigmobLog.info(this.getClass().getName() + "SigmobFullScreenVideoAdAdapter Success");
    }

    @Override
    public void onActivityCreated(Activity activity) {
        if (activity instanceof AdActivity) {
            this.activity = activity;
        }
    }

    @Override
    public boolean isReady(AdStrategy strategy) {
        return rewardVideoManager.isReady(strategy.getPlacementId());
    }

    @Override
    public void loadAd(AdRequest adRequest, final AdStrategy strategy) {

        if (connector == null) {
            throw new IllegalArgumentException("load ,WindVideoAdConnector is Null");
        }

        // Both flags stay false for a request that is neither full-screen nor rewarded.
        boolean ad_custom_setallowscreen = false;
        boolean ad_custom_setdismisscreen = false;


        if (adRequest instanceof FullScreenVideoAdRequest) {
            FullScreenVideoAdRequest fullScreenAdRequest = (FullScreenVideoAdRequest) adRequest;
            ad_custom_setallowscreen = fullScreenAdRequest.isEnableKeepOn();
            ad_custom_setdismisscreen = fullScreenAdRequest.isEnableScreenLockDisplayAd();
        } else if (adRequest instanceof RewardVideoAdRequest) {
            RewardVideoAdRequest rewardVideoAdRequest = (RewardVideoAdRequest) adRequest;
            ad_custom_setallowscreen = rewardVideoAdRequest.isEnableKeepOn();
            ad_custom_setdismisscreen = rewardVideoAdRequest.isEnableScreenLockDisplayAd();

        }


        // When the manager already has a ready ad for the placement, the connector gets the
        // preload and load callbacks at once and no new load is made.
        if (rewardVideoManager.isReady(adRequest.getPlacementId())) {
            requestedAds.put(strategy.getPlacementId(), strategy);
            if (connector != null) {
                connector.adapterDidPreLoadVideoAd(SigmobVideoAdapter.this, strategy);
                connector.adapterDidLoadVideoAd(SigmobVideoAdapter.this, strategy);
            }
        } else {


            // Recorded here too, before loading, so the manager's callbacks can map the placement
            // back to this strategy.
            requestedAds.put(strategy.getPlacementId(), strategy);

            LoadAdRequest request = new LoadAdRequest(
                    adRequest.getUserId(),
                    adRequest.getPlacementId(),
                    adRequest.getAdType(),
                    strategy.getStrategyId(),
                    adRequest.getOptions());

            // A null options map, or a map that cannot be changed, throws here; the error is
            // swallowed and the load goes on without the extra keys.
            try {
                Map<String, Object> options = request.getOptions();
                options.remove("ad_scene");
                options.put("enablescreenlockdisplayad", ad_custom_setdismisscreen);
                options.put("enablekeepon", ad_custom_setallowscreen);
            }catch (Throwable throwable){
                // the extra options are optional, a failure here does not stop the load
            }
            try {
                // The listener is set again on every load, before loadAd, so the manager's
                // callbacks for this load reach this adapter.
                rewardVideoManager.setListener(this);
                rewardVideoManager.loadAd(request);
            } catch (Throwable e) {
                SigmobLog.error(e.getMessage());
                if (connector != null) {
                    connector.adapterDidFailToLoadVideoAd(SigmobVideoAdapter.this, createError(SigmobError.ERROR_SIGMOB_REQUEST.getErrorCode(), e.getMessage()), strategy);
                }
            }
        }
    }

    @Override
    public boolean isInitialized() {
        // Reflects the SDK-wide state, so it is true after any SigmobSdk.init, even one made
        // elsewhere.
        return SigmobSdk.isInitialized();
    }

    @Override
    public void onVideoAdPreLoadFail(int error_code, String error_msg, String placementId) {
        AdStrategy strategy = requestedAds.get(placementId);
        if (connector != null) {
            connector.adapterDidFailToPreLoadVideoAd(SigmobVideoAdapter.this, strategy);
        }
        SigmobLog.info("onVideoAdPreLoadFail() called with: placementId = [" + placementId + "]");
    }

    @Override
    public void onVideoAdPlayError(int error_code, String error_msg, String placementId) {
        if (connector != null) {
            AdStrategy strategy = requestedAds.get(placementId);
            // The manager's own error code and message are wrapped unchanged in a
            // WindAdAdapterError.
            connector.adapterDidFailToPlayVideoAd(SigmobVideoAdapter.this, createError(error_code, error_msg), strategy);
        }
        SigmobLog.error("onVideoAdPlayError() called with: error = [" + error_code + "], placementId = [" + placementId + "]");
    }

    @Override
    public void onVideoAdPlayStart(String placementId) {
        AdStrategy strategy = requestedAds.get(placementId);
        if (connector != null) {
            connector.adapterDidStartPlayingVideoAd(SigmobVideoAdapter.this, strategy);
        }
        SigmobLog.info("onVideoAdPlayStart() called with: placementId = [" + placementId + "]");
    }

    @Override
    public void onVideoAdPlayComplete(String placementId) {

        AdStrategy strategy = requestedAds.get(placementId);
        if (connector != null) {
            connector.adapterDidCompletePlayingVideoAd(SigmobVideoAdapter.this, strategy);
        }
        SigmobLog.info("onVideoAdPlayComplete() called with: placementId = [" + placementId + "]");
    }

    @Override
    public void onVideoAdPlayEnd(String placementId) {
        AdStrategy strategy = requestedAds.get(placementId);
        if (connector != null) {
            connector.adapterDidEndPlayingVideoAd(SigmobVideoAdapter.this, strategy);
        }
        SigmobLog.info("onVideoAdPlayEnd() called with: placementId = [" + placementId + "]");
    }

    @Override
    public void onVideoAdLoadError(int error_code, String error_msg, String placementId) {
        if (connector != null) {
            AdStrategy strategy = requestedAds.get(placementId);
            connector.adapterDidFailToLoadVideoAd(SigmobVideoAdapter.this, createError(error_code, error_msg), strategy);
        }
        SigmobLog.error("onVideoAdLoadError() called with: error = [" + error_code + "], placementId = [" + placementId + "]");
    }

    @Override
    public void onVideoAdPreLoadSuccess(String placementId) {
        AdStrategy strategy = requestedAds.get(placementId);
        if (connector != null) {
            // Preload success sends only the preload callback; the load callback follows when
            // onVideoAdLoadSuccess fires.
            connector.adapterDidPreLoadVideoAd(SigmobVideoAdapter.this, strategy);
        }
        SigmobLog.info("onVideoAdPreLoadSuccess() called with: placementId = [" + placementId + "]");
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {

        AdStrategy strategy = requestedAds.get(placementId);
        if (this.connector != null) {
            connector.adapterDidLoadVideoAd(SigmobVideoAdapter.this, strategy);
        }

        SigmobLog.info("onVideoAdLoadSuccess() called with: placementId = [" + placementId + "]");
    }

    @Override
    public void onVideoAdClosedWithInfo(RewardAdInfo rewardAdInfo, String placementId) {
        if (connector != null) {
            AdStrategy strategy = requestedAds.get(placementId);
            // The completion flag from the reward info is passed to the connector together with
            // the close.
            connector.adapterDidCloseVideoAd(this, rewardAdInfo.isComplete(), strategy);
        }
        SigmobLog.info("onVideoAdClosedWithInfo() called with: info = [" + rewardAdInfo + "], placementId = [" + placementId + "]");
    }

    @Override
    public void onVideoAdClicked(String placementId) {
        AdStrategy strategy = requestedAds.get(placementId);
        if (connector != null) {
            connector.adapterDidClickVideoAd(this, strategy);
        }
        SigmobLog.info("onVideoAdClicked() called with: placementId = [" + placementId + "]");
    }
}
