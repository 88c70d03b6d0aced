/*
 * Defines a connection requirement tested against the active network. When there is no connected
 * network, every constant fails. Otherwise WiFi needs a Wi-Fi connection, NonRoaming needs any
 * non-roaming connection, and Any accepts any connection.
 */
package com.zenrivio.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum NetworkRestriction {

    Any, WiFi, NonRoaming;

    public boolean isSatisfied(Context context) {
        final NetworkInfoProvider nip = new NetworkInfoProvider(context);
        return isSatisfied(nip.getActiveNetworkInfo());
    }

    public boolean isSatisfied(NetworkInfo ni) {
        if (ni == null || !ni.isConnected()) {
            return false;
        }

        switch (this) {
        case WiFi:
            return (ConnectivityManager.TYPE_WIFI == ni.getType());

        case NonRoaming:
            if (ni.isRoaming())
                return false;
            return true;

        case Any:
            return true;
        }

        return false;
    }
};
