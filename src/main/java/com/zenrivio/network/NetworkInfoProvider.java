package com.zenrivio.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the device's active network from the connectivity service.
 */
public class NetworkInfoProvider {

    private final Context mContext;

    public NetworkInfoProvider(Context context) {
        mContext = context.getApplicationContext();
    }

    /** The active network, or null when there is none or no connectivity service. */
    public NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }
}
