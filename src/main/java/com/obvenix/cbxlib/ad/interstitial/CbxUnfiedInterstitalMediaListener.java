package com.obvenix.cbxlib.ad.interstitial;

/**
 * What the app hears from the video of a gdt interstitial.
 */
public interface CbxUnfiedInterstitalMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    /**
     * @param error "code&amp;&amp;message"
     */
    void onVideoError(String error);

    void onVideoPageOpen();

    void onVideoPageClose();
}
