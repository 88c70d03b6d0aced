package com.zenrivio.sdk.wifi.data;

/**
 * A Wi-Fi network the device connected to, as reported by the Wi-Fi state collector.
 */
public class WifiNetwork {

    private final String mSSID;
    private final String mBSSID;

    public WifiNetwork(String ssid, String bssid) {
        mSSID = ssid;
        mBSSID = bssid;
    }

    public String getSSID() {
        return mSSID;
    }

    public String getBSSID() {
        return mBSSID;
    }

    @Override
    public String toString() {
        return "WifiNetwork{SSID=" + mSSID + ", BSSID=" + mBSSID + '}';
    }
}
