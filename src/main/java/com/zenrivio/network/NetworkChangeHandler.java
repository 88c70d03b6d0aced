package com.zenrivio.network;

import android.content.Intent;

/**
 * A framework component that wants the network-change broadcasts which
 * {@link NetworkChangedReceiver} forwards to it.
 */
public interface NetworkChangeHandler {

    void handleNetworkChange(Intent intent);
}
