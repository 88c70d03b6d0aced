/*
 * Callbacks signalling that network access became blocked and then recovered.
 */
package com.minonia.android.network.utils;

public interface NetworkRecoveryCallback {

    void onNetworkBlocked();

    void onNetworkRecovered();
}
