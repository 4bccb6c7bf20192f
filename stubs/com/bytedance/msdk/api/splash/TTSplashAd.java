// Stand-in for the TT mediation ad SDK's splash ad (ad service, not rebuilt): a code id loads on the
// main looper (empty: the fail callback); showAd puts a plain view with a skip control in the
// container, reports show, click and skip, and dismisses itself after the caller's timeout.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String codeId;
    private TTSplashAdListener listener;
    private String networkRitId;
    private int timeoutMillis;

    public TTSplashAd(Activity activity, String codeId) {
        this.activity = activity;
        this.codeId = codeId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /** The network slot that filled the ad; null until loaded. */
    public String getAdNetworkRitId() {
        return networkRitId;
    }

    /**
     * The slot and fallback request are ignored, and onAdLoadTimeout is never called:
     * timeoutMillis only sets how long the shown splash stays up, whereas the real SDK uses it as
     * the load time limit.
     */
    public void loadAd(AdSlot slot, Object fallbackRequest, final TTSplashAdLoadCallback callback, int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(codeId)) {
                    callback.onSplashAdLoadFail(new AdError(AdError.ERROR_CODE_ID, AdError.CODE_ID_NOT_USABLE));
                } else {
                    networkRitId = "net-" + codeId;
                    callback.onSplashAdLoadSuccess();
                }
            }
        });
    }

    public void showAd(ViewGroup container) {
        FrameLayout root = new FrameLayout(activity);
        TextView ad = new TextView(activity);
        ad.setText("开屏广告 " + codeId);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(255, 80, 0));
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss();
            }
        };
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setTextColor(Color.BLACK);
        skip.setBackgroundColor(Color.WHITE);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(dismiss);
                listener.onAdSkip();
            }
        });
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(root);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        handler.postDelayed(dismiss, timeoutMillis);
    }
}
