/*
 * Outcome of IMallService.gotoLogin: success, or a failure code and message.
 */
package com.ralrotix.base.callback;

public interface MallCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
