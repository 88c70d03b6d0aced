package com.zenrivio.android.wifi.event;

import com.zenrivio.sdk.wifi.content.ScanObject;

import java.util.EventObject;

/**
 * Tells that a risk was found on a Wi-Fi network; the source is the network that was scanned.
 */
public class RiskEvent extends EventObject {

    public RiskEvent(ScanObject network) {
        super(network);
    }
}
