package com.telteno.ucf.services.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Follows the system's connectivity broadcasts for {@link ConnectivityStatus}: registered for them
 * when created, it keeps whether the last one reported a connection; reset unregisters it.
 */
final class ConnectivityReceiver extends BroadcastReceiver {

    private final Context context;
    private boolean registered;
    private volatile boolean connected = true;

    @SuppressWarnings("deprecation")
    ConnectivityReceiver(final Context context) {
        this.context = context;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(final Context context, final Intent intent) {
        connected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
    }

    boolean isConnected() {
        return connected;
    }

    synchronized void reset() {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }
}
