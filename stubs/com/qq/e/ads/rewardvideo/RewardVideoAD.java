// Stand-in for the GDT ad SDK's reward video (the ad network is outside): loads when the placement id is usable, expires EXPIRE_MILLIS after loading, and "plays" once when shown.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

/**
 * In this stub no ad is fetched, unlike the SDK, which loads a video ad from its servers: loadAD
 * reports a load for any non-empty placement id, and showAD reports expose, complete, reward and
 * close at once, with no video shown.
 */
public class RewardVideoAD {
    public static final long EXPIRE_MILLIS = 30 * 60 * 1000;

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn);
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onError(new AdError(5004, "no ad for an empty placement id"));
                } else {
                    shown = false;
                    expireTimestamp = SystemClock.elapsedRealtime() + EXPIRE_MILLIS;
                    listener.onADLoad();
                }
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        shown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExpose();
                listener.onVideoComplete();
                listener.onReward();
                listener.onADClose();
            }
        });
    }
}
