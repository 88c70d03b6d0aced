/*
 * Lazily creates one WiFiOkHttpConnectionsImpl and returns it on every later call, so the whole
 * process shares one client and connection pool; the first caller's context is used, and later
 * contexts are ignored.
 */
package com.zenrivio.sdk.wifi.impl.network.okhttp;

import android.content.Context;

import com.zenrivio.sdk.wifi.impl.network.okhttp.impl.WiFiOkHttpConnectionsImpl;

/**
 * Hands out the one {@link WiFiOkHttpConnections} of the process.
 */
public final class WiFiOkHttpConnectionsFactory {

    private static volatile WiFiOkHttpConnections sConnections;

    private WiFiOkHttpConnectionsFactory() {
    }

    public static WiFiOkHttpConnections getOkHttpConnections(Context context) {
        if (sConnections == null) {
            synchronized (WiFiOkHttpConnectionsFactory.class) {
                // The second check under the class lock stops two threads that both saw null from
                // building two instances, and volatile lets the unlocked first check see the
                // finished instance.
                if (sConnections == null) {
                    sConnections = new WiFiOkHttpConnectionsImpl(context);
                }
            }
        }
        return sConnections;
    }
}
