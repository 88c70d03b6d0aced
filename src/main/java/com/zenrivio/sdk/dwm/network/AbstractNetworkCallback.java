/*
 * Turns notifyFailure into onFailure carrying the shared bad-response error, for subclasses.
 */
package com.zenrivio.sdk.dwm.network;

import com.zenrivio.sdk.dwm.exception.Error;

public abstract class AbstractNetworkCallback<T> implements NetworkCallback<T> {
    @Override
    public void notifyFailure() {
        onFailure(Error.Companion.getBadResponse());
    }
}
