/*
 * Returns the DEBUG_MODE value fixed in BuildConfig at build time.
 */
package com.ralrotix.base.utils;

import com.ralrotix.savemoney.BuildConfig;

public class TestUtil {
    public static boolean isDebugMode() {
        return BuildConfig.DEBUG_MODE;
    }
}
