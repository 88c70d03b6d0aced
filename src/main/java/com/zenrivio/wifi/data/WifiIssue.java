package com.zenrivio.wifi.data;

import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.utils.ListItem;

/**
 * A risky Wi-Fi network listed among the issues to handle: its name, access point and risk.
 */
public class WifiIssue implements ListItem {

    private String ssid;
    private String bssid;
    private WifiRisk.RiskType riskType;
    private WifiRisk.RiskLevel riskLevel;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public WifiRisk.RiskType getRiskType() {
        return riskType;
    }

    public void setRiskType(WifiRisk.RiskType riskType) {
        this.riskType = riskType;
    }

    public void setRiskLevel(WifiRisk.RiskLevel riskLevel) {
        this.riskLevel = riskLevel;
    }
}
