// Stand-in for the Baidu ad SDK's interstitial (the ad network is outside): loads when the ad place id is usable, shows a plain block in a dialog; a destroyed ad can't load again.
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InterstitialAd {
    private final String adPlaceId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean ready;
    private boolean destroyed;
    private Dialog dialog;

    /**
     * The context is ignored and no ad is requested: loadAd succeeds for any non-empty place id,
     * unlike the Baidu SDK, which fetches an ad over the network.
     */
    public InterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (destroyed) {
            throw new IllegalStateException("interstitial ad is destroyed");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onAdFailed("no ad for an empty ad place id");
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready && !destroyed;
    }

    /**
     * Shows a colored block with the place id instead of ad content, and never checks isAdReady.
     */
    public void showAd(Activity activity) {
        ready = false;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView block = new TextView(activity);
        block.setText(adPlaceId);
        block.setTextColor(Color.WHITE);
        block.setBackgroundColor(Color.rgb(160, 32, 32));
        block.setMinimumHeight(200);
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(InterstitialAd.this);
            }
        });
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(block);
        layout.addView(close);
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!destroyed) {
                    listener.onAdDismissed();
                }
            }
        });
        dialog.show();
        listener.onAdPresent();
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
