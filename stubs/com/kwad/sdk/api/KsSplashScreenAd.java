// Stand-in for the Kuaishou ad SDK's splash ad (ad network, not rebuilt): its fragment shows a plain
// ad view with a skip control, reports its show, click and skip, and ends after SHOW_MILLIS.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsSplashScreenAd {
    public static final long SHOW_MILLIS = 5000;
    private final long posId;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.posId = posId;
        fragment.listener = listener;
        return fragment;
    }

    public static class SplashFragment extends Fragment {
        long posId;
        SplashScreenAdInteractionListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable end = new Runnable() {
            @Override
            public void run() {
                listener.onAdShowEnd();
            }
        };

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            TextView ad = new TextView(inflater.getContext());
            ad.setText("开屏广告 " + posId);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(255, 80, 0));
            ad.setGravity(Gravity.CENTER);
            // A tap only reports onAdClicked, and onAdShowError is never called in this stub. The
            // real SDK opens the ad's landing page on a tap and reports a failed show through
            // onAdShowError.
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked();
                }
            });
            root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView skip = new TextView(inflater.getContext());
            skip.setText("跳过");
            skip.setTextColor(Color.BLACK);
            skip.setBackgroundColor(Color.WHITE);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.removeCallbacks(end);
                    listener.onSkippedAd();
                }
            });
            root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return root;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            listener.onAdShowStart();
            handler.postDelayed(end, SHOW_MILLIS);
        }

        @Override
        public void onDestroyView() {
            handler.removeCallbacks(end);
            super.onDestroyView();
        }
    }
}
