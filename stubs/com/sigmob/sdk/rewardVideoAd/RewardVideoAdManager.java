// Stand-in for the Sigmob ad network's reward video service and player (outside, not rebuilt).
// Loads for a non-empty placement (preload then load success, posted on the main looper), else a
// load error; a second load while one is pending throws. showAd starts AdActivity, which plays:
// start, complete, end and close (completed), posted in order, then it is finished.
package com.sigmob.sdk.rewardVideoAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.sdk.base.common.AdActivity;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.sdk.common.models.SigmobError;

import java.util.HashSet;
import java.util.Set;

public class RewardVideoAdManager {
    private static RewardVideoAdManager showing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> loading = new HashSet<String>();
    private final Set<String> ready = new HashSet<String>();
    private RewardVideoAdListener listener;

    public void setListener(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void loadAd(LoadAdRequest request) {
        final String placementId = request.getPlacementId();
        if (!loading.add(placementId)) {
            throw new IllegalStateException("placement " + placementId + " is already loading");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading.remove(placementId);
                if (TextUtils.isEmpty(placementId)) {
                    listener.onVideoAdLoadError(SigmobError.ERROR_SIGMOB_PLACEMENT_EMPTY.getErrorCode(), SigmobError.ERROR_SIGMOB_PLACEMENT_EMPTY.getMessage(), placementId);
                } else {
                    ready.add(placementId);
                    listener.onVideoAdPreLoadSuccess(placementId);
                    listener.onVideoAdLoadSuccess(placementId);
                }
            }
        });
    }

    public void showAd(Activity activity, LoadAdRequest request) {
        String placementId = request.getPlacementId();
        if (!ready.remove(placementId)) {
            listener.onVideoAdPlayError(SigmobError.ERROR_SIGMOB_AD_NOT_READY.getErrorCode(), SigmobError.ERROR_SIGMOB_AD_NOT_READY.getMessage(), placementId);
            return;
        }
        showing = this;
        activity.startActivity(new Intent(activity, AdActivity.class).putExtra(AdActivity.EXTRA_PLACEMENT_ID, placementId));
    }

    /**
     * Called by AdActivity when it is created: plays the ad shown last.
     */
    public static void play(final Activity adActivity, final String placementId) {
        final RewardVideoAdManager manager = showing;
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                manager.listener.onVideoAdPlayStart(placementId);
                manager.listener.onVideoAdPlayComplete(placementId);
                manager.listener.onVideoAdPlayEnd(placementId);
                manager.listener.onVideoAdClosedWithInfo(new RewardAdInfo(true), placementId);
                adActivity.finish();
            }
        });
    }

    /**
     * Called by AdActivity when its ad view is clicked.
     */
    public static void click(String placementId) {
        showing.listener.onVideoAdClicked(placementId);
    }
}
