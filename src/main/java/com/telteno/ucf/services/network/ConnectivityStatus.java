package com.telteno.ucf.services.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.telteno.ucf.pedestal.interfaces.network.NetworkStatus;

/**
 * The ConnectivityStatus class is responsible to determine network accessibility state.
 */
public final class ConnectivityStatus implements NetworkStatus {

    private final Context context;
    private final ConnectivityReceiver receiver;

    /**
     * Guarded by this object's monitor through the synchronized start, stop and isActive methods.
     */
    private boolean active = false;

    /**
     * The default constructor.
     *
     * @param context is an application context.
     */
    public ConnectivityStatus(final Context context) {
        this.context = context;
        receiver = new ConnectivityReceiver(context);
    }

    /**
     * The functions start monitoring of change in network state.
     */
    @Override
    public synchronized void startMonitoring() {
        active = true;
    }

    /**
     * The functions stop monitoring of change in network state.
     */
    @Override
    public synchronized void stopMonitoring() {
        active = false;
    }

    /**
     * The function determines whether a network is connected and ready for communication.
     *
     * @return 0 if not connected, 4 if connected while roaming, 1 otherwise.
     */
    @SuppressLint("DeprecatedMethod")
    @SuppressWarnings({"deprecation"})
    @Override
    public final int getConnectionState() {
        // Deprecated NetworkInfo is used so that "connecting" counts as connected, unlike
        // isConnected below.
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();


        if (null != activeNetwork && activeNetwork.isConnectedOrConnecting()) {
            final String networkName = activeNetwork.getTypeName();
            final int networkType = activeNetwork.getType();

            // Roaming is tested only once the network is connected or connecting, so a roaming but
            // disconnected network yields 0, not 4.
            if (activeNetwork.isRoaming()) {
                return 4;
            }
            return 1;
        } else {
            // A null active network, meaning no default network, is reported as 0.
            return 0;
        }
    }

    /**
     * The functions determines if the active network is connected.
     *
     * @return true if there is a connected active network.
     */
    @SuppressLint("MissingPermission")
    @Override
    public final boolean isConnected() {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // Stricter than getConnectionState: a network that is still connecting returns false here.
        return ((null != activeNetwork) && (activeNetwork.isConnected()));
    }

    /**
     * The functions determines if connected network is metered.
     *
     * @return true if the active network is metered.
     */
    @SuppressLint("MissingPermission")
    @Override
    public final boolean isMetered() {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The platform reports metered when there is no active network at all.
        return manager.isActiveNetworkMetered();
    }

    /**
     * The functions verifies if the active network uses a cellular transport.
     *
     * @return true if the active network is cellular.
     */
    @SuppressLint("MissingPermission")
    @Override
    public final boolean isCellular() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final Network currentNetwork = connectivityManager.getActiveNetwork();
        // The active network may be null; getNetworkCapabilities then returns null, which is
        // treated as not cellular.
        final NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(currentNetwork);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /**
     * The function determines if monitoring is active.
     *
     * @return true if monitoring has been started; false otherwise.
     */
    @Override
    public final synchronized boolean isActive() {
        return active;
    }

    /**
     * The function stops monitoring if it is active and resets the receiver.
     */
    @Override
    public final void reset() {
        // The stop runs only when monitoring is active, but the receiver is reset in every case,
        // even if monitoring never started.
        if (isActive()) {
            stopMonitoring();
        }
        receiver.reset();
    }
}
