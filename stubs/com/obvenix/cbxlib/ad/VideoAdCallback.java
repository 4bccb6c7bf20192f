// Stand-in for the cbx "ht" ad network's reward video listener (the network's ad service is outside).
package com.obvenix.cbxlib.ad;

public interface VideoAdCallback {
    void onLoad();

    void onLoadError(String error);

    /**
     * A play tick; the first one, before the video's length is known, has totalTimeMills 0.
     */
    void onProgress(int totalTimeMills, int leftTimeMills);

    void onPlayError(String error);

    void onPlayComplete();

    void onClose();

    void onClick();
}
