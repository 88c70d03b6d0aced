package com.zenrivio.sdk.wifi.impl.result;

import android.content.Context;

/**
 * The risk of a network protected only by WEP, which is easily broken.
 */
public class WifiRiskImplWep extends WeakAuthRisk {

    public WifiRiskImplWep(Context context, long foundTime) {
        super(context, RiskType.WepWifi, RiskLevel.Medium, foundTime);
    }
}
