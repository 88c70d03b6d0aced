package com.zenrivio.verizon.vpn.ui.trustedNetworks.listeners;

import com.zenrivio.verizon.vpn.data.model.ScannedWiFi;

/**
 * The user picked a network to trust.
 */
public interface TrustedNetworkListener {
    void onNetworkSelected(ScannedWiFi scannedWiFi);
}
