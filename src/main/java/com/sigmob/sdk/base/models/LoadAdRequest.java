package com.sigmob.sdk.base.models;

import java.util.HashMap;
import java.util.Map;

/**
 * One load or show request to the ad network; it keeps its own copy of the options.
 */
public class LoadAdRequest {
    private final String userId;
    private final String placementId;
    private final int adType;
    private final String strategyId;
    private final Map<String, Object> options;

    public LoadAdRequest(String userId, String placementId, int adType, String strategyId, Map<String, Object> options) {
        this.userId = userId;
        this.placementId = placementId;
        this.adType = adType;
        this.strategyId = strategyId;
        this.options = options == null ? new HashMap<String, Object>() : new HashMap<String, Object>(options);
    }

    public String getPlacementId() {
        return placementId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }
}
