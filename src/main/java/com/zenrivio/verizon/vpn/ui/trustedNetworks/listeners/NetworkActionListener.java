package com.zenrivio.verizon.vpn.ui.trustedNetworks.listeners;

/**
 * A row of the trusted network list was tapped.
 */
public interface NetworkActionListener {
    void onItemClicked(int position);
}
