// Stand-in for the TT mediation ad SDK's native ad loader (ad service, not rebuilt): a code id loads
// one plain ad on the main looper; an empty one gives the fail callback.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.Collections;

public class TTUnifiedNativeAd {
    private final Activity activity;
    private final String codeId;

    public TTUnifiedNativeAd(Activity activity, String codeId) {
        this.activity = activity;
        this.codeId = codeId;
    }

    public void loadAd(AdSlot slot, final TTNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(codeId)) {
                    callback.onAdLoadedFial(new AdError(AdError.ERROR_CODE_ID, AdError.CODE_ID_NOT_USABLE));
                } else {
                    callback.onAdLoaded(Collections.singletonList(new TTNativeAd(activity, codeId)));
                }
            }
        });
    }
}
