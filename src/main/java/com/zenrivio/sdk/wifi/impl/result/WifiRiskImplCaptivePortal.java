package com.zenrivio.sdk.wifi.impl.result;

import android.content.Context;

/**
 * The risk of an open network behind a captive portal (sign-in page).
 */
public class WifiRiskImplCaptivePortal extends GenericWifiRisk {

    public WifiRiskImplCaptivePortal(Context context, long foundTime) {
        super(context, RiskType.OpenWifi, RiskLevel.Low, foundTime);
    }
}
