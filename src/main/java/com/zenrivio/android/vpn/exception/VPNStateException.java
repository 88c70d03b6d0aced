/*
 * VPN-state failure built from an SDKException's code and message.
 */
package com.zenrivio.android.vpn.exception;

public class VPNStateException extends SDKException {

    public VPNStateException(SDKException e){
        super(e.getCode(), e.getMessage());
    }
}
