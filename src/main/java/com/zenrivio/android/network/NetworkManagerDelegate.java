package com.zenrivio.android.network;

import android.content.Context;

/**
 * The network manager for components that hold one; it checks the system network state itself.
 */
public class NetworkManagerDelegate extends NetworkChecker {

    public NetworkManagerDelegate(Context context) {
        super(context);
    }
}
