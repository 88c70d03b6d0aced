package com.zenrivio.verizon.vpn.services.jobScheduler;

/**
 * Told by {@link ConnectivityReceiver} when the device has a network connection again.
 */
public interface ConnectivityListener {

    void onNetworkConnectionChanged(boolean isConnected);
}
