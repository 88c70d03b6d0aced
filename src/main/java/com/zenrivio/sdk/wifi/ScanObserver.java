package com.zenrivio.sdk.wifi;

import com.zenrivio.sdk.wifi.result.WifiReputation;

/**
 * Receives the progress of a Wi-Fi scan.
 */
public interface ScanObserver {

    /** The scan started. */
    void onStart();

    /** One object has been scanned by every scanner. */
    void onScanned(WifiReputation reputation);

    /** All objects have been scanned, or the scan was stopped. */
    void onComplete();
}
