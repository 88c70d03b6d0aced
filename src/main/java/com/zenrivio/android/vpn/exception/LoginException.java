/*
 * Login failure built by copying an SDKException's code and message.
 */
package com.zenrivio.android.vpn.exception;

public class LoginException extends SDKException {

    public LoginException (SDKException e) {
        super(e.getCode(), e.getMessage());
    }
}
