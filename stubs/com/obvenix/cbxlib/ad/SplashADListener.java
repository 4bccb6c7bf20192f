// Stand-in for the cbx "ht" ad network's splash listener (the network's ad service is outside).
package com.obvenix.cbxlib.ad;

public interface SplashADListener {
    void onADLoaded();

    void onADPresent();

    void onADExposure();

    void onADClick();

    void onADDismissed();

    void onNoAD(String error);
}
