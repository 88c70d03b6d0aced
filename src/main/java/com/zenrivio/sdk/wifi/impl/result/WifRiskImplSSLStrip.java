package com.zenrivio.sdk.wifi.impl.result;

import android.content.Context;

/**
 * The risk of secure connections downgraded to plain ones (SSL strip).
 */
public class WifRiskImplSSLStrip extends GenericWifiRisk {

    public WifRiskImplSSLStrip(Context context, long foundTime) {
        super(context, RiskType.SSLStrip, RiskLevel.High, foundTime);
    }
}
