/*
 * Represents a Wi-Fi network known only by its SSID, which also serves as its scan ID; equality
 * and hashing follow that value, and two null SSIDs count as equal.
 */
package com.zenrivio.sdk.wifi.content;

/**
 * Used to find wifi SSL risk scan.
 */
public class WifiNetwork implements ScanObject {

    private String mSSID;

    public WifiNetwork(String uniqueKey) {
        this.mSSID = uniqueKey;
    }

    public String getSSID() {
        return mSSID;
    }

    @Override
    public String getID() {
        return getSSID();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        WifiNetwork that = (WifiNetwork) obj;

        return mSSID != null ? mSSID.equals(that.mSSID) : that.mSSID == null;

    }

    @Override
    public int hashCode() {
        return mSSID != null ? mSSID.hashCode() : 0;
    }
}
