/*
 * VPN stop failure copying the code and message of an SDKException.
 */
package com.zenrivio.android.vpn.exception;

public class StopVPNException extends SDKException {
    public StopVPNException(SDKException e) {
        super(e.getCode(), e.getMessage());
    }
}
