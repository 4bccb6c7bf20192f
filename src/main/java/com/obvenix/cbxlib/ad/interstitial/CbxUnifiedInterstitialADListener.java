package com.obvenix.cbxlib.ad.interstitial;

/**
 * What the app hears from an {@link com.obvenix.cbxlib.ad.InterstitialAd}.
 */
public interface CbxUnifiedInterstitialADListener {
    void onADReceive();

    void onNoAD(String error);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();
}
