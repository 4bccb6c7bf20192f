/*
 * Uri parsing decides between the two cases; the encoded path and query keep any percent escapes.
 */
package com.ralrotix.base.utils;

import android.net.Uri;

/**
 * 把动作里的 launch 变成路由：带 scheme 的链接（如 app://host/push/MessageCenterActivity?a=1）
 * 取它的路径和参数，普通路径原样返回
 */
public class HostSchemeHelper {
    public static String handle(String launch) {
        Uri uri = Uri.parse(launch);
        // A plain path such as /push/MessageCenterActivity has no scheme and comes back unchanged.
        if (uri.getScheme() == null) {
            return launch;
        }
        String query = uri.getEncodedQuery();
        return uri.getEncodedPath() + (query == null ? "" : "?" + query);
    }
}
