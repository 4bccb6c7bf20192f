package com.sigmob.sdk.rewardVideoAd;

/**
 * What a closed reward video tells: whether it was watched to the end.
 */
public class RewardAdInfo {
    private final boolean complete;

    public RewardAdInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }

    @Override
    public String toString() {
        return "RewardAdInfo{complete=" + complete + "}";
    }
}
