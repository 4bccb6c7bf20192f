// Stand-in for the Toutiao ad SDK's express ad (ad network, not rebuilt): render() makes a plain view
// of the accepted size and reports it, on the main looper; a width not above zero fails to render.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.Map;

public class TTNativeExpressAd {
    public static final int IMAGE_MODE_LARGE_IMG = 3;
    public static final int ERROR_RENDER = 107;
    private final Map<String, Object> mediaExtraInfo = AdViews.extraInfo();
    private final View expressView;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private int slideIntervalTime;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot, String word, int colour) {
        this.slot = slot;
        expressView = AdViews.block(context, word, colour);
        expressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(expressView, AdViews.OPEN_PAGE);
                }
            }
        });
        AdViews.onShown(expressView, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(expressView, AdViews.OPEN_PAGE);
                }
            }
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The download listener is only stored and never called, unlike the real SDK, which reports
     * app download progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /** A banner's carousel interval; this stand-in holds one ad, so nothing slides. */
    public void setSlideIntervalTime(int millis) {
        slideIntervalTime = millis;
    }

    /**
     * This is always the large-image mode here, while the real SDK returns the mode of the ad it
     * loaded.
     */
    public int getImageMode() {
        return IMAGE_MODE_LARGE_IMG;
    }

    public void render() {
        AdViews.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                float width = slot.getExpressViewAcceptedWidth();
                if (width <= 0) {
                    listener.onRenderFail(expressView, "express view width not usable", ERROR_RENDER);
                    return;
                }
                float height = slot.getExpressViewAcceptedHeight();
                listener.onRenderSuccess(expressView, width, height > 0 ? height : width / 2);
            }
        });
    }
}
