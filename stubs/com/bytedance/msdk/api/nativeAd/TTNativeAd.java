// Stand-in for the TT mediation ad SDK's native express ad (ad service, not rebuilt): a plain view
// that reports its click, and its show once rendered while on screen.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeAd {
    private final TextView expressView;
    private final String networkRitId;
    private TTNativeAdListener listener;

    TTNativeAd(Context context, String codeId) {
        networkRitId = "net-" + codeId;
        expressView = new TextView(context);
        expressView.setText("信息流广告 " + codeId);
        expressView.setTextColor(Color.WHITE);
        expressView.setBackgroundColor(Color.rgb(0, 120, 215));
        expressView.setGravity(Gravity.CENTER);
        expressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
    }

    public View getExpressView() {
        return expressView;
    }

    public String getAdNetworkRitId() {
        return networkRitId;
    }

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The show is reported only if the view is already attached when the posted task runs, and
     * attaching it later reports nothing, unlike the real SDK, which reports the show when the ad
     * is displayed.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && expressView.isAttachedToWindow()) {
                    listener.onAdShow();
                }
            }
        });
    }
}
