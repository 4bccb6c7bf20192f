/*
 * Turns on WebView remote debugging for the whole process when TestUtil reports debug mode;
 * otherwise the default setting stays as it is.
 */
package com.ralrotix.web;

import android.app.Application;
import android.webkit.WebView;

import com.ralrotix.base.utils.TestUtil;

public class WebHelper {
    public static void init(Application app) {
        if (TestUtil.isDebugMode()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
