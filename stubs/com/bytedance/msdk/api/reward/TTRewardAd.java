// Stand-in for the TT mediation ad SDK's reward video (ad service, not rebuilt): a code id loads and
// caches one video on the main looper (empty: the fail callback); showing it "plays" it once,
// reporting start, completion, reward verify and close in order on the main looper; destroy drops it.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTRewardAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String codeId;
    private String networkRitId;
    private boolean ready;

    public TTRewardAd(Activity activity, String codeId) {
        this.codeId = codeId;
    }

    public void loadRewardAd(AdSlot slot, final TTRewardedAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(codeId)) {
                    callback.onRewardVideoLoadFail(new AdError(AdError.ERROR_CODE_ID, AdError.CODE_ID_NOT_USABLE));
                    return;
                }
                networkRitId = "net-" + codeId;
                callback.onRewardVideoAdLoad();
                ready = true;
                callback.onRewardVideoCached();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getAdNetworkRitId() {
        return networkRitId;
    }

    /** Drops the video and any callback still pending. */
    public void destroy() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void showRewardAd(final Activity activity, final TTRewardedAdListener listener) {
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    listener.onVideoError();
                    return;
                }
                listener.onRewardedAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem(true));
                listener.onRewardedAdClosed();
            }
        });
    }
}
