// Stand-in for the cbx "ht" ad network's reward video (the network's ad service is outside): loads when the placement id is usable; playing reports its ticks, completion and close in order on the main looper.
package com.obvenix.cbxlib.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class VideoAd {
    static final int VIDEO_MILLIS = 15000;

    private final String placementId;
    private final VideoAdCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public VideoAd(Context context, String placementId, VideoAdCallback callback) {
        this.placementId = placementId;
        this.callback = callback;
    }

    public void fetchedVideoAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    callback.onLoadError("ht: no video for an empty placement id");
                } else {
                    ready = true;
                    callback.onLoad();
                }
            }
        });
    }

    public boolean isVideoReady() {
        return ready;
    }

    public void playVideoAd() {
        final boolean playable = ready;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!playable) {
                    callback.onPlayError("ht: video not ready");
                    return;
                }
                callback.onProgress(0, 0);
                callback.onProgress(VIDEO_MILLIS, 0);
                callback.onPlayComplete();
                callback.onClose();
            }
        });
    }
}
