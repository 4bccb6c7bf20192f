// Stand-in for the Toutiao ad SDK's reward video (ad network, not rebuilt): showing it "plays" it,
// reporting start, completion, reward verify and close in order on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

public class TTRewardVideoAd {
    private final Map<String, Object> mediaExtraInfo = AdViews.extraInfo();
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(final Activity activity) {
        AdViews.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    listener.onVideoError();
                    return;
                }
                listener.onAdShow();
                listener.onVideoComplete();
                // The reward is always verified true with code 0, and onSkippedVideo never fires
                // here. In the real SDK the user can skip the video, and verification can come
                // back false.
                listener.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName(), 0, "");
                listener.onAdClose();
            }
        });
    }
}
