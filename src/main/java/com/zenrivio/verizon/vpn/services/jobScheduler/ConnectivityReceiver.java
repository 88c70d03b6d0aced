/*
 * Broadcast receiver that, on each connectivity broadcast, looks up the active network and calls
 * its listener with true only when that network is connected or connecting. Losing connectivity
 * produces no callback at all. ConnectivitySchedulerService creates it with itself as the
 * listener.
 */
package com.zenrivio.verizon.vpn.services.jobScheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenrivio.android.log.Logger;

/**
 * This Broadcast Receiver is listening to network connectivity Events
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private static final String TAG = ConnectivityReceiver.class.getSimpleName();
    /**
     * Set once by the constructor. It must be non-null because onReceive calls it without a check.
     */
    private ConnectivityListener listener;

    /**
     *Constructor
     * @param listener ConnectivityListener instance
     */
    public ConnectivityReceiver(ConnectivityListener listener) {
        this.listener = listener;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Connectivity Receiver called");
        }
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing ConnectivityManager is treated like having no active network, so nothing is
        // reported.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            // network available
            listener.onNetworkConnectionChanged(true);
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "Connectivity Receiver changed it's TRUE");
            }
        }
    }
}
