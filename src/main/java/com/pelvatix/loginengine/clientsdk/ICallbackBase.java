package com.pelvatix.loginengine.clientsdk;

/**
 * Shared failure callbacks; a request reports failure through either an error code and message or
 * a timeout.
 */
public interface ICallbackBase {
    /**
     * Called on service error
     */
    void onError(int errorCode, String errorMsg);

    /**
     * Called on service timeout
     */
    void onTimeout();
}
