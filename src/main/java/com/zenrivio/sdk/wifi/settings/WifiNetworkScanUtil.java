package com.zenrivio.sdk.wifi.settings;

import android.content.Context;

/**
 * Remembers that the SDK itself asked the system for a Wi-Fi scan, so that the scan-results
 * broadcast that follows can be told apart from scans of others.
 */
public final class WifiNetworkScanUtil {

    private static volatile WifiNetworkScanUtil sInstance;

    private boolean mScanTriggered = false;

    private WifiNetworkScanUtil() {
    }

    public static WifiNetworkScanUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WifiNetworkScanUtil.class) {
                if (sInstance == null) {
                    sInstance = new WifiNetworkScanUtil();
                }
            }
        }
        return sInstance;
    }

    public synchronized void onScanTriggered() {
        mScanTriggered = true;
    }

    /** Whether a scan was triggered since the last call; clears the mark. */
    public synchronized boolean getIsScanTriggeredAndClear() {
        boolean triggered = mScanTriggered;
        mScanTriggered = false;
        return triggered;
    }
}
