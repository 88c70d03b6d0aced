package com.telteno.ucf.services.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * The receiver of the system's connectivity broadcasts that {@link ConnectivityStatus} holds: registered
 * for them when created, unregistered by reset. The status itself reads the connection from
 * ConnectivityManager when asked, so the broadcasts carry nothing it keeps.
 */
final class ConnectivityReceiver extends BroadcastReceiver {

    private final Context context;
    private boolean registered;

    @SuppressWarnings("deprecation")
    ConnectivityReceiver(final Context context) {
        this.context = context;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
    }

    synchronized void reset() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }
}
