// Stand-in for the TT mediation ad SDK's load error (ad service, not rebuilt).
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_ID = 40001;
    public static final String CODE_ID_NOT_USABLE = "code id not usable";
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
