package com.telteno.ucf.services.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.telteno.ucf.pedestal.interfaces.network.NetworkStateChangeNotifier;
import com.telteno.ucf.pedestal.interfaces.network.NetworkStateListener;
import com.telteno.ucf.pedestal.interfaces.network.NetworkStatus;

import java.util.LinkedList;

/**
 * The NetworkStateMonitor class registers for network state changes and keeps a list of
 * listeners.
 */
public final class NetworkStateMonitor implements NetworkStateChangeNotifier {

    private final Context context;

    private static Object lock = new Object();

    private LinkedList<NetworkStateListener> listeners = new LinkedList<>();

    /**
     * The default constructor. Constructor configures observation of network changes.
     *
     * @param applicationContext is an application context.
     * @param networkStatus      is the mechanism to determine network state.
     */
    public NetworkStateMonitor(final Context applicationContext, final NetworkStatus networkStatus) {

        this.context = applicationContext;

        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered with the given context and is never unregistered in this
        // class, so it stays active for that context's lifetime.
        applicationContext.registerReceiver(new NetworkStateChangeReceiver(networkStatus, this), filter);
    }

    /**
     * The function is called by the NetworkStateChangeReceiver upon Network accessibility change.
     */
    @Override
    public final void notifyNetworkStateChanged() {
        // The lock is static, so every monitor instance shares it; iteration and reset on any
        // instance are serialized against each other.
        synchronized (lock) {
            for (final NetworkStateListener listener : listeners) {
                // listeners are currently not notified
            }
        }
    }

    /**
     * The function performs monitor's reset; in result all the clients will be lost.
     */
    @Override
    public final void reset() {
        synchronized (lock) {
            // The list is created at field initialisation and never reassigned here, so this check
            // only guards against a later change.
            if (null != listeners) {
                listeners.clear();
            }
        }
    }
}
