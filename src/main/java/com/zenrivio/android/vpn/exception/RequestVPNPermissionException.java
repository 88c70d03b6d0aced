/*
 * VPN-permission request failure copying an SDKException's code and message.
 */
package com.zenrivio.android.vpn.exception;

public class RequestVPNPermissionException extends  SDKException {
    public RequestVPNPermissionException(SDKException e) {
        super(e.getCode(), e.getMessage());
    }
}
