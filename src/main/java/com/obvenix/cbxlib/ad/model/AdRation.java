package com.obvenix.cbxlib.ad.model;

/**
 * The config of one ad slot ("&lt;id&gt;_insters", "&lt;id&gt;_rewardVideo"): the ad to request.
 */
public class AdRation {
    private final AdInfo adInfo;

    public AdRation(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }
}
