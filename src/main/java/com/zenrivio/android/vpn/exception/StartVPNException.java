/*
 * VPN start failure made from the code and message of an SDKException.
 */
package com.zenrivio.android.vpn.exception;

public class StartVPNException extends SDKException {

    public StartVPNException(SDKException e) {
        super(e.getCode(), e.getMessage());
    }
}
