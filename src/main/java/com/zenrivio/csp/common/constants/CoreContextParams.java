/*
 * Lists the context parameters whose collection can be switched on or off, each with a string key;
 * AD_ID is the only one.
 */
package com.zenrivio.csp.common.constants;

public enum CoreContextParams {

    AD_ID("ad_id");

    private final String value;

    CoreContextParams(String value) {

        this.value = value;
    }

    public final String getValue() {

        return this.value;
    }
}
