package com.zenrivio.sdk.request;

import android.os.Bundle;

/**
 * This is the base class for constructing the SDK Requests which is used for processing operations within plugins
 */
public class Request {

    protected Bundle mRequestData;

    public Request() {
        mRequestData = new Bundle();
    }

    /**
     * Returns the data stored in this request
     */
    public Bundle getRequestData() {
        // A shallow copy: callers can add or remove keys without changing this request, but
        // mutable values inside are shared.
        return new Bundle(mRequestData);
    }

    /**
     * Inserts boolean value into the mapping of this Bundle, replacing any existing value for the given
     * key. The key may be null.
     *
     */
    public void putBoolean(String key, boolean value) {
        mRequestData.putBoolean(key, value);
    }

    /**
     * Inserts integer value into the mapping of this Bundle, replacing any existing value for the given
     * key. The key may be null.
     *
     */
    public void putInt(String key, int value) {
        mRequestData.putInt(key, value);
    }

    /**
     * Inserts a string value into the mapping of this Bundle, replacing any existing value for the given
     * key. Either key or value may be null.
     *
     */
    public void putString(String key, String value) {
        mRequestData.putString(key, value);
    }

}
