// Stand-in for the cbx "ht" ad network's interstitial listener (the network's ad service is outside).
package com.obvenix.cbxlib.ad;

public interface HtAdListener {
    void onAdReceive();

    void onAdShow();

    void onAdClick();

    void onAdFailed(String msg);

    void onAdClosed();
}
