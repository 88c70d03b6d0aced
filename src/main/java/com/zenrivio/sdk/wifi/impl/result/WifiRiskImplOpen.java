package com.zenrivio.sdk.wifi.impl.result;

import android.content.Context;

/**
 * The risk of an open network, with no encryption.
 */
public class WifiRiskImplOpen extends GenericWifiRisk {

    public WifiRiskImplOpen(Context context, long foundTime) {
        super(context, RiskType.OpenWifi, RiskLevel.Medium, foundTime);
    }
}
