// Stand-in for the KLog logging library (outside, not served by any registry): keeps the log flag.
package com.socks.library;

public class KLog {
    private static boolean showLog;

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static boolean isShowLog() {
        return showLog;
    }
}
