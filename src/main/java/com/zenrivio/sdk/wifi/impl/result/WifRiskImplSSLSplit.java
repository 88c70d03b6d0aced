package com.zenrivio.sdk.wifi.impl.result;

import android.content.Context;

/**
 * The risk of secure connections intercepted with a forged certificate (SSL split).
 */
public class WifRiskImplSSLSplit extends GenericWifiRisk {

    public WifRiskImplSSLSplit(Context context, long foundTime) {
        super(context, RiskType.SSLSplit, RiskLevel.High, foundTime);
    }
}
