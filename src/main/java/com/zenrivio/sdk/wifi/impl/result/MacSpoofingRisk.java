package com.zenrivio.sdk.wifi.impl.result;

import android.content.Context;

/**
 * A device on the network answering with a MAC address that is not its own.
 */
public abstract class MacSpoofingRisk extends WifiRiskImpl {

    protected MacSpoofingRisk(Context context, RiskType type, RiskLevel level, long foundTime) {
        super(context, type, level, foundTime);
    }

    /** The MAC address of the spoofing device. */
    public abstract String getSpoofingMac();
}
