// Stand-in for the Kuaishou ad SDK's reward video (ad network, not rebuilt): showing it "plays" it,
// reporting start, end, reward and close in order on the main looper; it plays once.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd {
    public static final int ERROR_NO_ACTIVITY = 1;
    private RewardAdInteractionListener listener;
    private boolean shown;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(final Activity activity, KsVideoPlayConfig config) {
        shown = true;
        KsLoadManager.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    listener.onVideoPlayError(ERROR_NO_ACTIVITY, 0);
                    return;
                }
                listener.onVideoPlayStart();
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
                listener.onPageDismiss();
            }
        });
    }
}
