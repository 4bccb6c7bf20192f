// Stand-in for the cbx "ht" ad network's splash (the network's ad service is outside): fetches and shows a plain block with a skip control in the container; it closes itself after the caller's timeout.
package com.obvenix.cbxlib.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * The fetch is posted to the main looper from the constructor, so listener calls never come during
 * construction. The dismiss runnable removes its own pending timeout first, so pressing skip
 * cancels the later timed close. The timeout counts from when the block is shown, not from
 * construction.
 */
public class SplashAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewGroup container;
    private final SplashADListener listener;
    private View adView;

    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            container.removeView(adView);
            listener.onADDismissed();
        }
    };

    public SplashAD(final Activity activity, ViewGroup container, final String codeId,
                    SplashADListener listener, final long timeoutMillis) {
        this.container = container;
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                fetchAndShow(activity, codeId, timeoutMillis);
            }
        });
    }

    private void fetchAndShow(Activity activity, String codeId, long timeoutMillis) {
        if (TextUtils.isEmpty(codeId) || container == null) {
            listener.onNoAD("ht: no splash without a code id and a container");
            return;
        }
        listener.onADLoaded();
        adView = HtAdBlock.create(activity, codeId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClick();
            }
        }, "Skip", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss.run();
            }
        });
        container.addView(adView);
        listener.onADPresent();
        listener.onADExposure();
        handler.postDelayed(dismiss, timeoutMillis);
    }
}
