package com.zenrivio.verizon.vpn.data.model;

/**
 * One entry of the network log: a Wi-Fi network the device joined, when, and whether the VPN
 * protected it.
 */
public class NetworkLogEntry {

    private final String ssid;
    private final long timestamp;
    private final boolean networkProtected;

    public NetworkLogEntry(String ssid, long timestamp, boolean networkProtected) {
        this.ssid = ssid;
        this.timestamp = timestamp;
        this.networkProtected = networkProtected;
    }

    public String getSsid() {
        return ssid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isProtected() {
        return networkProtected;
    }
}
