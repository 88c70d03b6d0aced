/*
 * Receives the boolean result of a connection check through success.
 */
package com.zenrivio.android.vpn.result.callback;

public interface ConnectedCallBack {
    void success(boolean aBoolean);
}
