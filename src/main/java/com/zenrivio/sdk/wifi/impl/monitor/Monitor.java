package com.zenrivio.sdk.wifi.impl.monitor;

import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.result.WifiRisk;

/**
 * A check that runs in the background while the device is on Wi-Fi.
 */
public interface Monitor {

    void start();

    void stop();

    boolean isRunning();

    /** The risk this monitor found for the network or access point, or null when there is none. */
    WifiRisk getRisk(ScanObject target);
}
