// Stand-in for the Sigmob ad network's splash display (outside, not rebuilt): shows a plain splash
// view in the container, reports load, present, click, skip and close through its bridge, and
// closes itself after the request's timeout in seconds. No container: present failure; timeout
// not above zero: load failure.
package com.sigmob.windad.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sigmob.sdk.SigmobSdk;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.Splash.SplashAdRequest;
import com.sigmob.windad.Splash.WindSplashAdAdapter;

/**
 * Nothing is fetched in this stub, unlike the ad network's adapter, which loads a splash creative
 * from its servers: a timeout above zero is reported as loaded at once, and the splash is only a
 * plain view showing the placement id with a skip control.
 */
public class SigmobSplashAdAdapter extends WindSplashAdAdapter {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public boolean isInitialized() {
        return SigmobSdk.isInitialized();
    }

    @Override
    public void initializeSdk(Context context, String appId, String appKey) {
        // The app id and key are ignored here and only the context is kept, so isInitialized turns
        // true after any call.
        SigmobSdk.init(context);
    }

    @Override
    public void loadAd(Activity activity, final ViewGroup container, int timeout, SplashAdRequest request) {
        if (timeout <= 0) {
            bridge.splashAdDidFailToLoad(new WindAdAdapterError(400, "timeout must be above zero"));
            return;
        }
        bridge.splashAdDidLoad();
        if (container == null) {
            bridge.splashAdDidFailToPresent(new WindAdAdapterError(401, "no container to present in"));
            return;
        }
        final FrameLayout splash = new FrameLayout(activity);
        splash.setBackgroundColor(Color.rgb(0, 90, 160));
        TextView word = new TextView(activity);
        word.setText("Splash " + request.getPlacementId());
        word.setTextColor(Color.WHITE);
        splash.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        skip.setBackgroundColor(Color.WHITE);
        splash.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));

        final Runnable close = new Runnable() {
            @Override
            public void run() {
                container.removeView(splash);
                bridge.splashAdDidClose();
            }
        };
        splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bridge.splashAdDidClick();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(close);
                bridge.splashAdDidSkip();
                close.run();
            }
        });
        container.addView(splash, new ViewGroup.LayoutParams(-1, -1));
        bridge.splashAdDidPresent();
        handler.postDelayed(close, timeout * 1000L);
    }
}
