// Stand-in for the GDT ad SDK's interstitial (the ad network is outside): loads when the placement id is usable, shows a plain block in a dialog.
package com.qq.e.ads.interstitial2;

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

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    /** An image ad; the stand-in has no video ads (pattern type 2). */
    private static final int PATTERN_IMAGE = 1;

    private final Context context;
    private final String placementId;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    public UnifiedInterstitialAD(Context context, String placementId, UnifiedInterstitialADListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * This and setVideoPlayPolicy have empty bodies here, and no video ever loads in this stub.
     * The real SDK uses both to set how a video interstitial plays.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    listener.onNoAD(new AdError(5004, "no ad for an empty placement id"));
                } else {
                    loaded = true;
                    listener.onADReceive();
                }
            }
        });
    }

    public void show() {
        if (!loaded || destroyed || !(context instanceof Activity)) {
            return;
        }
        loaded = false;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView block = new TextView(context);
        block.setText(placementId);
        block.setTextColor(Color.WHITE);
        block.setBackgroundColor(Color.rgb(27, 120, 60));
        block.setMinimumHeight(200);
        // Every tap reports onADLeftApplication right after the click, though nothing is opened.
        // The real SDK opens the ad's target and reports leaving only when the app is actually
        // left.
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
                listener.onADLeftApplication();
            }
        });
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        layout.addView(block);
        layout.addView(close);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!destroyed) {
                    listener.onADClosed();
                }
            }
        });
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        destroyed = true;
        close();
    }
}
