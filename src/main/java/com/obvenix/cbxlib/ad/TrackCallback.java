package com.obvenix.cbxlib.ad;

import java.io.IOException;

/**
 * Reads a tracking server's answer: a 2xx status gives the body as the result, any other status
 * fails the request.
 */
public class TrackCallback {

    public Object onResponse(int code, String body) throws IOException {
        if (code < 200 || code >= 300) {
            throw new IOException("tracking answered HTTP " + code);
        }
        return body;
    }
}
