/*
 * Logout failure that reuses the code and message of an SDKException.
 */
package com.zenrivio.android.vpn.exception;

public class LogoutException extends SDKException {

    public LogoutException(SDKException e) {
        super(e.getCode(), e.getMessage());
    }

}
