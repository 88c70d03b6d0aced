package com.zenrivio.sdk.wifi.impl.result;

import android.content.Context;

/**
 * The risk of a rogue access point that answers for several network names (Karma attack).
 */
public class WifiRiskImplKarma extends GenericWifiRisk {

    private final String mBSSID;

    public WifiRiskImplKarma(Context context, String bssid, long foundTime) {
        super(context, RiskType.Karma, RiskLevel.High, foundTime);
        mBSSID = bssid;
    }

    /** The BSSID of the rogue access point. */
    public String getBSSID() {
        return mBSSID;
    }
}
