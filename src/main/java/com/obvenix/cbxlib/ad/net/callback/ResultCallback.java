package com.obvenix.cbxlib.ad.net.callback;

/**
 * The outcome of one {@link com.obvenix.cbxlib.ad.net.AdHttpClient} request.
 */
public interface ResultCallback {
    void onResult(Object result);

    void onError(Object error);
}
