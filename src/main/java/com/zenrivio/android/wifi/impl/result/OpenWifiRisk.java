package com.zenrivio.android.wifi.impl.result;

/**
 * The network has no authentication (or is a captive portal).
 */
public class OpenWifiRisk extends WifiRiskResult {

    OpenWifiRisk(com.zenrivio.sdk.wifi.result.WifiRisk risk) {
        super(risk);
    }
}
