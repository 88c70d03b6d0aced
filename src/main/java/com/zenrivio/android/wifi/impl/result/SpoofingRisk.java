package com.zenrivio.android.wifi.impl.result;

import com.zenrivio.sdk.wifi.impl.result.MacSpoofingRisk;

/**
 * A device on the network answers with a MAC address that is not its own (ARP or neighbor
 * spoofing).
 */
public class SpoofingRisk extends WifiRiskResult {

    private final String spoofingMac;

    SpoofingRisk(MacSpoofingRisk risk) {
        super(risk);
        spoofingMac = risk.getSpoofingMac();
    }

    public String getSpoofingMac() {
        return spoofingMac;
    }
}
