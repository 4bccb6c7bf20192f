// Stand-in for the GDT ad SDK's version info (the ad network is outside).
package com.qq.e.comm.managers.status;

public class SDKStatus {
    private static final int SDK_VERSION_CODE = 120;

    public static int getSDKVersionCode() {
        return SDK_VERSION_CODE;
    }
}
