/*
 * Supplies connection and product identity settings as strings; getAffId defaults to null and
 * getSecure to true.
 */
package com.zenrivio.android.heron;

public interface HtiConfig {
    String getToken();

    String getFlag();

    String getQueryHost();

    String getProductName();

    String getProductVersion();

    String getProductId();

    String getHeronAuthValue();

    String getClientId();

    // affId is optional
    default String getAffId() {
        return null;
    }

    default boolean getSecure() {
        return true;
    }
}
