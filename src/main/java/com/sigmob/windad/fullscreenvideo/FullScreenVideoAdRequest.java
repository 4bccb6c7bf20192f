package com.sigmob.windad.fullscreenvideo;

import com.sigmob.windad.AdRequest;

import java.util.Map;

/**
 * Full-screen video request (ad type 4), with the two screen flags: keep the screen on while the ad
 * plays, and show the ad over the lock screen.
 */
public class FullScreenVideoAdRequest extends AdRequest {
    private final boolean enableKeepOn;
    private final boolean enableScreenLockDisplayAd;

    public FullScreenVideoAdRequest(String placementId, String userId, Map<String, Object> options, boolean enableKeepOn, boolean enableScreenLockDisplayAd) {
        super(placementId, userId, options, 4);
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
