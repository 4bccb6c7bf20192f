/*
 * Sends each GET as a task on AdTaskExecutor at priority 100, so the request and both callbacks
 * run on a cbx-ad thread, not on the caller's thread. The query parameters are appended to the
 * URL, and the status and body go to the TrackCallback. Its result, or any exception, goes to the
 * optional ResultCallback.
 */
package com.obvenix.cbxlib.ad.net;

import android.net.Uri;
import android.util.Log;

import com.obvenix.cbxlib.ad.TrackCallback;
import com.obvenix.cbxlib.ad.executor.AdTaskExecutor;
import com.obvenix.cbxlib.ad.net.callback.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HTTP GET of the cbx library (tracking and error reports), run on the ad executor.
 */
public class AdHttpClient {
    private static final String TAG = "AdHttpClient";
    private static final int TIMEOUT_MILLIS = 10000;
    private static final int PRIORITY = 100;

    /**
     * @param params query parameters added to the URL, or null
     * @param flags  the caller's request kind, logged with the request
     */
    public static void request(final String url, final Map<String, String> params, final int flags,
                               final TrackCallback trackCallback, final ResultCallback resultCallback) {
        AdTaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // Uri.Builder encodes each key and value, so a value such as a b&c arrives
                    // intact as one parameter.
                    Uri.Builder builder = Uri.parse(url).buildUpon();
                    if (params != null) {
                        for (Map.Entry<String, String> param : params.entrySet()) {
                            builder.appendQueryParameter(param.getKey(), param.getValue());
                        }
                    }
                    connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MILLIS);
                    connection.setReadTimeout(TIMEOUT_MILLIS);
                    int code = connection.getResponseCode();
                    // For status 400 and above getInputStream throws, so the error stream is read
                    // instead and the body still reaches the TrackCallback.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    // TrackCallback throws for any status outside 200 to 299, so a 404 lands in
                    // the catch and reaches onError, while a 204 passes its body on to onResult.
                    Object result = trackCallback.onResponse(code, read(in));
                    if (resultCallback != null) {
                        resultCallback.onResult(result);
                    }
                } catch (Exception e) {
                    Log.w(TAG, "request " + flags + " " + url + " failed: " + e);
                    if (resultCallback != null) {
                        resultCallback.onError(e);
                    }
                } finally {
                    // Runs on success and failure alike; connection is still null if the URL
                    // failed before opening.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, PRIORITY);
    }

    private static String read(InputStream in) throws java.io.IOException {
        // getErrorStream can return null when the server sent no body, which gives an empty string
        // here.
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
