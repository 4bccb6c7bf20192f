/*
 * The errors the SDK reports to the app, each pairing a fixed numeric code with a message.
 * getWindAdError maps a code back to its constant by scanning values() in declaration order.
 */
package com.sigmob.windad;

/**
 * The errors the SDK reports to the app, each with its own code and message.
 */
public enum WindAdError {
    ERROR_SIGMOB_REQUEST(600100, "the ad request or its activity is missing"),
    ERROR_SIGMOB_NOT_INIT(600101, "WindAds is not started"),
    ERROR_SIGMOB_GDPR_DENIED(600102, "GDPR consent is denied"),
    ERROR_SIGMOB_PLACEMNT_ID_IS_EMPTY(600103, "the placement id is empty"),
    ERROR_SIGMOB_STRATEGY_EMPTY(600104, "no strategy for the placement"),
    ERROR_SIGMOB_NOT_FOUD_ADAPTER(600105, "no adapter for the strategy"),
    ERROR_SIGMOB_PRESENT_FAILED(600106, "the ad could not be presented"),
    RTB_SIG_DSP_NO_ADS_ERROR(600107, "no ads");

    private final int errorCode;
    /**
     * Not final: setMessage changes the message on the shared enum constant, and every later user
     * of that constant sees the new text.
     */
    private String message;

    WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * Returns null for a code that no constant carries, for example 600108, so callers must check
     * the result.
     */
    public static WindAdError getWindAdError(int errorCode) {
        for (WindAdError error : values()) {
            if (error.errorCode == errorCode) {
                return error;
            }
        }
        return null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
