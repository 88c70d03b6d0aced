/*
 * Reacts to system broadcasts by first checking the shared monitoring flag of the given status
 * object, and then, only while monitoring is on, querying the connection state and asking the
 * notifier to announce a change.
 */
package com.telteno.ucf.services.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telteno.ucf.pedestal.interfaces.network.NetworkStateChangeNotifier;
import com.telteno.ucf.pedestal.interfaces.network.NetworkStatus;

public class NetworkStateChangeReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "NetworkStateChangeReceiver";
    private final NetworkStatus mNetworkStatus;

    private final NetworkStateChangeNotifier mNetworkStateChangeNotifier;

    public NetworkStateChangeReceiver(final NetworkStatus networkStatus, final NetworkStateChangeNotifier networkStateChangeNotifier) {
        mNetworkStatus = networkStatus;
        mNetworkStateChangeNotifier = networkStateChangeNotifier;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts that arrive before monitoring starts or after it stops are ignored, so the
        // notifier is never called in those periods.
        if (!mNetworkStatus.isActive()) {
            return;
        }

        mNetworkStatus.getConnectionState();
        // Called after the state query, on every accepted broadcast.
        mNetworkStateChangeNotifier.notifyNetworkStateChanged();
    }
}
