// Stand-in for the Kuaishou ad SDK's feed ad (ad network, not rebuilt): a plain ad view that reports
// its show once attached, its click, and its dislike through a small control.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KsFeedAd {
    private final long posId;
    private AdInteractionListener listener;
    private KsAdVideoPlayConfig videoPlayConfig;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
        videoPlayConfig = config;
    }

    public KsAdVideoPlayConfig getVideoPlayConfig() {
        return videoPlayConfig;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new text-only view on every call and never reads videoPlayConfig, so sound and
     * autostart settings change nothing here. The real SDK's feed view can play the ad's video
     * under those settings.
     */
    public View getFeedView(Context context) {
        LinearLayout view = new LinearLayout(context);
        view.setBackgroundColor(Color.rgb(0, 120, 215));
        TextView title = new TextView(context);
        title.setText("信息流广告 " + posId);
        title.setTextColor(Color.WHITE);
        view.addView(title);
        TextView dislike = new TextView(context);
        dislike.setText("不感兴趣");
        dislike.setTextColor(Color.BLACK);
        dislike.setBackgroundColor(Color.WHITE);
        dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDislikeClicked();
                }
            }
        });
        view.addView(dislike);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                KsLoadManager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
