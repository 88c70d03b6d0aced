package com.zenrivio.sdk.wifi.impl.result;

import android.content.Context;

/**
 * The risk of a device that answers ARP for the gateway (ARP spoofing, man in the middle).
 */
public class WifiRiskImplArpSpoofing extends MacSpoofingRisk {

    private final String mArpSpoofingMac;
    private final String mArpSpoofingGateway;
    private final String mSSID;
    private final String mBSSID;

    public WifiRiskImplArpSpoofing(Context context, String spoofingMac, String gateway, String ssid,
                                   String bssid, long foundTime) {
        super(context, RiskType.ARPSpoofing, RiskLevel.High, foundTime);
        mArpSpoofingMac = spoofingMac;
        mArpSpoofingGateway = gateway;
        mSSID = ssid;
        mBSSID = bssid;
    }

    /** The MAC address that answered for the gateway. */
    public String getArpSpoofingMac() {
        return mArpSpoofingMac;
    }

    /** The IP address of the gateway. */
    public String getArpSpoofingGateway() {
        return mArpSpoofingGateway;
    }

    public String getSSID() {
        return mSSID;
    }

    public String getBSSID() {
        return mBSSID;
    }

    @Override
    public String getSpoofingMac() {
        return mArpSpoofingMac;
    }

    @Override
    public String toString() {
        return "WifiRiskImplArpSpoofing{mac=" + mArpSpoofingMac + ", gateway=" + mArpSpoofingGateway
                + ", ssid=" + mSSID + ", bssid=" + mBSSID + ", foundTime=" + getRiskFoundTime() + '}';
    }
}
