package com.zenrivio.network;

/**
 * Told when the device's network connection changed.
 */
public interface NetworkChangeListener {

    void onNetworkChanged();
}
