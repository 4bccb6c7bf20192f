package com.sigmob.sdk.common.models;

/**
 * Errors of the Sigmob network's own SDK, each with its code and message.
 */
public enum SigmobError {
    ERROR_SIGMOB_REQUEST(610001, "the ad request failed"),
    ERROR_SIGMOB_PLACEMENT_EMPTY(610002, "the placement id is empty"),
    ERROR_SIGMOB_AD_NOT_READY(610003, "no ad is ready for the placement");

    private final int errorCode;
    private final String message;

    SigmobError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
