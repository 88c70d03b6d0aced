package com.zenrivio.android.wifi.events;

import com.zenrivio.android.wifi.event.RiskEvent;
import com.zenrivio.sdk.wifi.content.ScanObject;

/**
 * The risk event as WifiProtectionService.WifiEventListener receives it.
 */
public class WifiRiskEvent extends RiskEvent {

    public WifiRiskEvent(ScanObject network) {
        super(network);
    }
}
