/*
 * Purchase failure holding the code and message taken from an SDKException.
 */
package com.zenrivio.android.vpn.exception;

public class PurchaseException extends SDKException {
    public PurchaseException(SDKException e) {
        super(e.getCode(), e.getMessage());
    }
}
