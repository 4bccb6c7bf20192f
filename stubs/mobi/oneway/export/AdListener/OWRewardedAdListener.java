// Stand-in for the OneWay ad SDK's reward video callbacks (ad network, not rebuilt).
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public interface OWRewardedAdListener {
    void onAdReady();

    void onAdShow(String placementId);

    void onAdClick(String placementId);

    void onAdClose(String placementId, OnewayAdCloseType type);

    void onAdFinish(String placementId, OnewayAdCloseType type, String toastMessage);

    void onSdkError(OnewaySdkError errorCode, String message);
}
