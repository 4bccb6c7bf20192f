// Stand-in for the TT mediation ad SDK's reward result (ad service, not rebuilt).
package com.bytedance.msdk.api.reward;

public class RewardItem {
    private final boolean verified;

    RewardItem(boolean verified) {
        this.verified = verified;
    }

    public boolean rewardVerify() {
        return verified;
    }
}
