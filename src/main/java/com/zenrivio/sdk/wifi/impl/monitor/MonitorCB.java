package com.zenrivio.sdk.wifi.impl.monitor;

import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.result.WifiRisk;

/**
 * Receives the risks a real-time monitor finds on the connected access point.
 */
public interface MonitorCB {
    void onFinished(AccessPoint accessPoint, WifiRisk risk);
}
