// Stand-in for the Kuaishou ad SDK's ad loader (ad network, not rebuilt): a scene with a position id
// above zero loads one plain ad, answered on the main looper; any other gives the error callback.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class KsLoadManager {
    public static final int ERROR_INVALID_POS_ID = 40003;
    private static final String INVALID_POS_ID = "position id not usable";

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(java.util.List<KsRewardVideoAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(java.util.List<KsFeedAd> list);
    }

    /**
     * Nothing is requested here: any positive position id loads, so no-fill or network errors
     * never reach the listener. The real SDK fetches from its server and can report either.
     */
    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (scene.getPosId() <= 0) {
                    listener.onError(ERROR_INVALID_POS_ID, INVALID_POS_ID);
                } else {
                    listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene.getPosId()));
                }
            }
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (scene.getPosId() <= 0) {
                    listener.onError(ERROR_INVALID_POS_ID, INVALID_POS_ID);
                } else {
                    listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
                }
            }
        });
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (scene.getPosId() <= 0) {
                    listener.onError(ERROR_INVALID_POS_ID, INVALID_POS_ID);
                } else {
                    listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene.getPosId())));
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
