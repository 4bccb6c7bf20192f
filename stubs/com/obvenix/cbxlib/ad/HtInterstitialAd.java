// Stand-in for the cbx "ht" ad network's interstitial (the network's ad service is outside): loads when the placement id is usable, shows a plain block in a dialog.
package com.obvenix.cbxlib.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/**
 * loadAd answers on the main looper, where the ready flag is set. showAd clears that flag and
 * shows the dialog whether or not the ad was ready. destroy dismisses any shown dialog, and the
 * dismiss listener then skips onAdClosed because destroyed is already set.
 */
public class HtInterstitialAd {
    private final String placementId;
    private final HtAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean destroyed;
    private Dialog dialog;

    public HtInterstitialAd(Context context, String placementId, HtAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    listener.onAdFailed("ht: no ad for an empty placement id");
                } else {
                    ready = true;
                    listener.onAdReceive();
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready && !destroyed;
    }

    public void showAd(Activity activity) {
        ready = false;
        dialog = new Dialog(activity);
        dialog.setContentView(HtAdBlock.create(activity, placementId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        }, "Close", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!destroyed) {
                    listener.onAdClosed();
                }
            }
        });
        dialog.show();
        listener.onAdShow();
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
