package com.zenrivio.verizon.vpn.ui.trustedNetworks.listeners;

/**
 * The nearby Wi-Fi networks were read (isEmpty: none found).
 */
public interface NetworkStateListener {
    void onWifiListLoaded(boolean isEmpty);
}
