// Stand-in for the GDT ad SDK's reward video listener (the ad network is outside).
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onADExpose();

    void onReward();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
