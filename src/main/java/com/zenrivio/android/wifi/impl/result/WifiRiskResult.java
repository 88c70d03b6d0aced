package com.zenrivio.android.wifi.impl.result;

import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.sdk.wifi.impl.result.MacSpoofingRisk;

/**
 * A risk that the Wi-Fi engine (com.zenrivio.sdk.wifi) found, as the V1 code sees it: the
 * engine's type and level under the same names, and the time it was found.
 */
public class WifiRiskResult implements WifiRisk {

    private final RiskType riskType;
    private final RiskLevel riskLevel;
    private final long timestamp;

    protected WifiRiskResult(com.zenrivio.sdk.wifi.result.WifiRisk risk) {
        riskType = RiskType.valueOf(risk.getRiskType().name());
        riskLevel = RiskLevel.valueOf(risk.getRiskLevel().name());
        timestamp = risk.getRiskFoundTime();
    }

    /**
     * Wraps an engine risk in the matching V1 risk class; null stays null.
     */
    public static WifiRisk of(com.zenrivio.sdk.wifi.result.WifiRisk risk) {
        if (risk == null) {
            return null;
        }
        if (risk.getRiskType() == com.zenrivio.sdk.wifi.result.WifiRisk.RiskType.OpenWifi) {
            return new OpenWifiRisk(risk);
        }
        if (risk.getRiskType() == com.zenrivio.sdk.wifi.result.WifiRisk.RiskType.WepWifi) {
            return new WepWifiRisk(risk);
        }
        if (risk instanceof MacSpoofingRisk) {
            return new SpoofingRisk((MacSpoofingRisk) risk);
        }
        return new WifiRiskResult(risk);
    }

    @Override
    public RiskType getRiskType() {
        return riskType;
    }

    @Override
    public RiskLevel getRiskLevel() {
        return riskLevel;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
