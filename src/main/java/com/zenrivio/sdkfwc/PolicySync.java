/*
 * Policy sync contract; NAME is the framework service key used to look the implementation up.
 */
package com.zenrivio.sdkfwc;

public interface PolicySync {
    String NAME = "mfe:PolicySync";

    void syncPolicy();
}
