/*
 * Callbacks from the reward video manager to the app across an ad's life, from preload and load
 * through playback to click and close. Each failure callback puts an error code and message before
 * the placement id, and the closing callback also carries a RewardAdInfo.
 */
package com.sigmob.sdk.rewardVideoAd;

/**
 * The reward video manager's events; each carries the placement id.
 */
public interface RewardVideoAdListener {
    void onVideoAdPreLoadSuccess(String placementId);

    void onVideoAdPreLoadFail(int errorCode, String errorMessage, String placementId);

    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdLoadError(int errorCode, String errorMessage, String placementId);

    void onVideoAdPlayStart(String placementId);

    void onVideoAdPlayComplete(String placementId);

    void onVideoAdPlayEnd(String placementId);

    void onVideoAdPlayError(int errorCode, String errorMessage, String placementId);

    void onVideoAdClicked(String placementId);

    void onVideoAdClosedWithInfo(RewardAdInfo rewardAdInfo, String placementId);
}
