/*
 * Holds an error report with a free-text message; createError builds one in a single call by
 * setting the point type "402", the error code and the message.
 */
package com.sigmob.sdk.common.mta;

/**
 * MTA Error point entity
 *
 */
public class ErrorPointEntity extends PointEntitySuper {

    private String message;

    public ErrorPointEntity() {

    }

    public static ErrorPointEntity createError(String err_code, String err_msg) {
        ErrorPointEntity errorPointEntity = new ErrorPointEntity();
        // The type, code and message are set through setters, so the no-argument constructor
        // leaves all three unset.
        errorPointEntity.setPointType("402");
        errorPointEntity.setErrorCode(err_code);
        errorPointEntity.setMessage(err_msg);
        return errorPointEntity;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

}
