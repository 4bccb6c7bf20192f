// Stand-in for the Baidu ad SDK's interstitial listener (the ad network is outside).
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick(InterstitialAd ad);
}
