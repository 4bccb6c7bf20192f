package com.sigmob.sdk.common.models;

import java.util.Map;

/**
 * One way to fill a placement, as the strategy service answers it: the ad network (channel), the
 * placement, ad type, strategy id and the network's options (appid, appkey, ...).
 */
public class AdStrategy {
    private final String channelName;
    private final String placementId;
    private final int adType;
    private final String strategyId;
    private final Map<String, Object> options;

    public AdStrategy(String channelName, String placementId, int adType, String strategyId, Map<String, Object> options) {
        this.channelName = channelName;
        this.placementId = placementId;
        this.adType = adType;
        this.strategyId = strategyId;
        this.options = options;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdType() {
        return adType;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }
}
