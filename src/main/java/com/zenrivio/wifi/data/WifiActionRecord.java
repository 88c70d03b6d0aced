package com.zenrivio.wifi.data;

import com.zenrivio.android.wifi.result.WifiRisk;

/**
 * What the user chose for a risky Wi-Fi network: listType 1 = blocked (disconnect from it),
 * 2 = allowed (stay connected), with the risk it had and when the choice was made.
 */
public class WifiActionRecord {
    public String ssid;
    public String bssid;
    public WifiRisk.RiskType riskType;
    public int listType;
    public long timestamp;
}
