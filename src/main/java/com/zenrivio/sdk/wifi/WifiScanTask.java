package com.zenrivio.sdk.wifi;

/**
 * A running Wi-Fi scan.
 */
public interface WifiScanTask {

    WifiScanState getState();

    /** Stops the scan; the observer gets onComplete. */
    void stopScan();
}
