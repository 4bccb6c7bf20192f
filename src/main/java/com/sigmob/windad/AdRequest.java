/*
 * Holds the fields of one ad request. Subclasses fix the ad type in their constructor: reward
 * video passes 1 and full-screen video passes 4. Every field but the options map is final, so only
 * the options can be replaced after construction.
 */
package com.sigmob.windad;

import java.util.Map;

/**
 * One ad request: placement, user, the caller's options and the ad type.
 */
public class AdRequest {
    private final String placementId;
    private final String userId;
    private final int adType;
    private Map<String, Object> options;

    public AdRequest(String placementId, String userId, Map<String, Object> options, int adType) {
        this.placementId = placementId;
        this.userId = userId;
        // Only the reference is kept, so later changes the caller makes to this map show through
        // getOptions.
        this.options = options;
        this.adType = adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    public int getAdType() {
        return adType;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public void setOptions(Map<String, Object> options) {
        this.options = options;
    }
}
