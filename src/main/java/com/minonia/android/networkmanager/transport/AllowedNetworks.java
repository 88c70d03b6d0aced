/*
 * Holds one allowed-network string with a plain getter and setter, plus a boolean callback that
 * PauseableTransport asks when that network is not reachable.
 */
package com.minonia.android.networkmanager.transport;

public class AllowedNetworks {
    /**
     * String representation of allowed network
     */
    private String allowedNetwork;


    public AllowedNetworks() { }


    public String getAllowedNetwork() { return allowedNetwork; }

    public void setAllowedNetwork(String net) { allowedNetwork = net; }

    public interface Callback {
        boolean continueOnAllowedNetworkChange();
    }
}
