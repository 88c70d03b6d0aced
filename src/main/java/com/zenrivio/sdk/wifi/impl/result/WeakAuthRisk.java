package com.zenrivio.sdk.wifi.impl.result;

import android.content.Context;

/**
 * A network protected by a weak authentication ({@link WifiAuthType#WEP}).
 */
public abstract class WeakAuthRisk extends WifiRiskImpl {

    protected WeakAuthRisk(Context context, RiskType type, RiskLevel level, long foundTime) {
        super(context, type, level, foundTime);
    }

    public WifiAuthType getAuthType() {
        return WifiAuthType.WEP;
    }
}
