// Stand-in for the Toutiao ad SDK's ad loader (ad network, not rebuilt): a request with a code id loads
// one plain ad, answered on the main looper; an empty code id gives the listener's error callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    public static final int ERROR_CODE_ID = 40001;
    public static final String CODE_ID_NOT_USABLE = "code id not usable";
    private final Context context;

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The splash closes itself {@code timeoutMillis} after it is shown. */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, final int timeoutMillis) {
        // onTimeout is never called: the timeout only sets how long the splash stays up once
        // shown, whereas the real SDK uses it as the load time limit and calls onTimeout when it
        // runs out.
        AdViews.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(ERROR_CODE_ID, CODE_ID_NOT_USABLE);
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(context, slot.getCodeId(), timeoutMillis));
                }
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        AdViews.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(ERROR_CODE_ID, CODE_ID_NOT_USABLE);
                } else {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                    listener.onRewardVideoCached();
                }
            }
        });
    }

    public void loadInteractionAd(final AdSlot slot, final InteractionAdListener listener) {
        AdViews.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(ERROR_CODE_ID, CODE_ID_NOT_USABLE);
                } else {
                    listener.onInteractionAdLoad(new TTInteractionAd(slot.getCodeId()));
                }
            }
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, "信息流广告", Color.rgb(0, 120, 215));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, "横幅广告", Color.rgb(0, 150, 80));
    }

    private void loadExpressAd(final AdSlot slot, final NativeExpressAdListener listener, final String word,
                               final int colour) {
        AdViews.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(ERROR_CODE_ID, CODE_ID_NOT_USABLE);
                } else {
                    listener.onNativeExpressAdLoad(Collections.singletonList(
                            new TTNativeExpressAd(context, slot, word + " " + slot.getCodeId(), colour)));
                }
            }
        });
    }
}
