// Stand-in for the OneWay ad SDK's splash ad (ad network, not rebuilt): shows a plain ad view with a
// skip control in the given container, reports its show and click, and finishes on skip or timeout.
package mobi.oneway.export.Ad;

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

import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * No creative is fetched in this stub, unlike the SDK, which loads its splash from the network:
 * show posts to the main looper, puts a plain view with the placement id and a skip control into
 * the container, and calls onAdShow. It calls onAdFinish on skip or once the timeout, taken in
 * milliseconds, has passed.
 */
public class OWSplashAd {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OWSplashAd(String placementId) {
        this.placementId = placementId;
    }

    public void show(final Activity activity, final ViewGroup container, final OWSplashAdListener listener, final long timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onAdError(OnewaySdkError.INVALID_PLACEMENT_ID, "placement id is empty");
                } else if (container == null) {
                    listener.onAdError(OnewaySdkError.NO_CONTAINER, "no container to show the splash in");
                } else {
                    showIn(activity, container, listener, timeout);
                }
            }
        });
    }

    private void showIn(Activity activity, final ViewGroup container, final OWSplashAdListener listener, long timeout) {
        final FrameLayout root = new FrameLayout(activity);
        final Runnable finish = new Runnable() {
            @Override
            public void run() {
                container.removeView(root);
                listener.onAdFinish();
            }
        };
        TextView ad = new TextView(activity);
        ad.setText("开屏广告 " + placementId);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0, 150, 136));
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setTextColor(Color.BLACK);
        skip.setBackgroundColor(Color.WHITE);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(finish);
                finish.run();
            }
        });
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(finish, timeout);
    }
}
