/*
 * Country-list failure that copies the code and message of the wrapped SDKException.
 */
package com.zenrivio.android.vpn.exception;

public class CountryListNotFoundException extends SDKException {

    public CountryListNotFoundException(SDKException e) {
        super(e.getCode(), e.getMessage());
    }
}
