// Stand-in for the Toutiao ad SDK's splash ad (ad network, not rebuilt): a plain view with a skip
// control; it reports its show, click and skip, and its time over after the caller's timeout.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class TTSplashAd {
    private final Map<String, Object> mediaExtraInfo = AdViews.extraInfo();
    private final FrameLayout splashView;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, String codeId, final int timeoutMillis) {
        splashView = new FrameLayout(context);
        View ad = AdViews.block(context, "开屏广告 " + codeId, Color.rgb(255, 80, 0));
        // A tap only reports onAdClicked. The real SDK also opens the ad's landing page or app
        // download, which this stub never does.
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(splashView, AdViews.OPEN_PAGE);
                }
            }
        });
        splashView.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final Runnable timeOver = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdTimeOver();
                }
            }
        };
        View skip = AdViews.control(context, "跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdViews.MAIN.removeCallbacks(timeOver);
                if (listener != null) {
                    listener.onAdSkip();
                }
            }
        });
        splashView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        AdViews.onShown(splashView, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(splashView, AdViews.OPEN_PAGE);
                }
                AdViews.MAIN.postDelayed(timeOver, timeoutMillis);
            }
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
