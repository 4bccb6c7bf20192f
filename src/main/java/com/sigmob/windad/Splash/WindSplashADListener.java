package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

/**
 * The app's listener of one splash load.
 */
public interface WindSplashADListener {
    void onSplashAdSuccessPresentScreen();

    void onSplashAdFailToPresent(WindAdError error, String placementId);

    void onSplashAdClicked();

    void onSplashClosed();
}
