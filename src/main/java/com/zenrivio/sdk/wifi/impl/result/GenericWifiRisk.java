package com.zenrivio.sdk.wifi.impl.result;

import android.content.Context;

/**
 * A risk of the network as a whole (open network, SSL interception, rogue access point), with no
 * further detail.
 */
public abstract class GenericWifiRisk extends WifiRiskImpl {

    protected GenericWifiRisk(Context context, RiskType type, RiskLevel level, long foundTime) {
        super(context, type, level, foundTime);
    }
}
