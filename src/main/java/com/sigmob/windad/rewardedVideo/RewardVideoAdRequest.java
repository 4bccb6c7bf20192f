package com.sigmob.windad.rewardedVideo;

import com.sigmob.windad.AdRequest;

import java.util.Map;

/**
 * Reward video request (ad type 1), with the two screen flags: keep the screen on while the ad
 * plays, and show the ad over the lock screen.
 */
public class RewardVideoAdRequest extends AdRequest {
    private final boolean enableKeepOn;
    private final boolean enableScreenLockDisplayAd;

    public RewardVideoAdRequest(String placementId, String userId, Map<String, Object> options, boolean enableKeepOn, boolean enableScreenLockDisplayAd) {
        super(placementId, userId, options, 1);
        this.enableKeepOn = enableKeepOn;
        this.enableScreenLockDisplayAd = enableScreenLockDisplayAd;
    }

    public boolean isEnableKeepOn() {
        return enableKeepOn;
    }

    public boolean isEnableScreenLockDisplayAd() {
        return enableScreenLockDisplayAd;
    }
}
