/*
 * Current-user failure built from an SDKException's code and message.
 */
package com.zenrivio.android.vpn.exception;

public class CurrentUserException extends SDKException {

    public CurrentUserException(SDKException e) {
        super(e.getCode(), e.getMessage());
    }

}
