// Stand-in for the OneWay ad SDK's reward video (ad network, not rebuilt): loading a usable placement
// makes it ready; showing it "plays" it, reporting show, finish and close in order on the main looper.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * No ad is fetched and no video is played in this stub, unlike the SDK: loadAd marks any non-empty
 * placement ready, show reports show, finish and close together, and onAdClick is never called.
 */
public class OWRewardedAd {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OWRewardedAdListener listener;
    private boolean ready;

    public OWRewardedAd(Activity activity, String placementId, OWRewardedAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    listener.onSdkError(OnewaySdkError.INVALID_PLACEMENT_ID, "placement id is empty");
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, String tag) {
        if (!ready) {
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onAdShow(placementId);
                listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, "奖励已发放");
                listener.onAdClose(placementId, OnewayAdCloseType.COMPLETED);
            }
        });
    }

    public void destory() {
        ready = false;
        listener = null;
    }
}
