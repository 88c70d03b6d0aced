package com.zenrivio.wifi;

/**
 * A Wi-Fi network the user decided about: allowed (listType 2) or blocked (listType 1), with the
 * risk it was saved for and when.
 */
public class SavedNetwork {

    /** 1 = blocked, 2 = allowed. */
    public int listType;

    /** The WifiRiskType value the network was saved for. */
    public int riskType;

    public String ssid;

    public String bssid;

    /** When it was saved, in ms since the epoch. */
    public long timestamp;

    /** Same network and list: same ssid, bssid and listType. */
    boolean sameEntry(SavedNetwork other) {
        return other != null && listType == other.listType
                && (ssid == null ? other.ssid == null : ssid.equals(other.ssid))
                && (bssid == null ? other.bssid == null : bssid.equals(other.bssid));
    }
}
