package com.zenrivio.android.wifi.impl.result;

/**
 * The network is protected by WEP only.
 */
public class WepWifiRisk extends WifiRiskResult {

    WepWifiRisk(com.zenrivio.sdk.wifi.result.WifiRisk risk) {
        super(risk);
    }
}
