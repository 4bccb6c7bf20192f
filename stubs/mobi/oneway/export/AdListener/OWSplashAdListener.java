// Stand-in for the OneWay ad SDK's splash callbacks (ad network, not rebuilt).
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewaySdkError;

public interface OWSplashAdListener {
    void onAdShow();

    void onAdError(OnewaySdkError errorCode, String message);

    void onAdFinish();

    void onAdClick();
}
