package com.zenrivio.vsm.core.scan;

import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.vsm.config.SettingsStore;

/**
 * A device scan request of the screens: the engine's request, named by the scan type that asked
 * for it ("DeviceScanManual", "DeviceScanQuick", "DeviceScanWidget", ...) and keeping the scan
 * settings it was built from.
 */
public class ScanTaskInfo extends VSMAVScanManager.VSMAVScanRequest {

    public final String scanType;
    public final SettingsStore.ScanConfig config;

    public ScanTaskInfo(String scanType, SettingsStore.ScanConfig config) {
        super(config.scanFiles, config.scanApps, false, false);
        this.scanType = scanType;
        this.config = config;
    }
}
