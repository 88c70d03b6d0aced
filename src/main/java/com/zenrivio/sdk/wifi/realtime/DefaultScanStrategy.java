/*
 * Implements ScanStrategy by returning, for any scan object, the fixed value from
 * WifiStateListeners.defaultTechnology.
 */
package com.zenrivio.sdk.wifi.realtime;

import com.zenrivio.sdk.wifi.ScanStrategy;
import com.zenrivio.sdk.wifi.content.ScanObject;

public final class DefaultScanStrategy implements ScanStrategy {
    @Override
    public final int getTechnology(ScanObject scanObject) {
        return WifiStateService.WifiStateListeners.defaultTechnology(scanObject);
    }
}
