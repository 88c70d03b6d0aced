package com.zenrivio.vsm.core.scan;

import com.zenrivio.dsf.scan.core.ScanItem;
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
    /** Whether the system started the scan (automatic, scheduled, on access) rather than the user. */
    public final boolean isSystemScan;
    /** Items asked for beyond the content types (threats to scan again...); empty by default. */
    public final java.util.List<ScanItem> scanItems = new java.util.ArrayList<ScanItem>();

    public ScanTaskInfo(String scanType, SettingsStore.ScanConfig config) {
        super(config.scanFiles, config.scanApps, false, false);
        this.scanType = scanType;
        this.config = config;
        this.isSystemScan = scanType != null && (scanType.endsWith("Auto") || scanType.endsWith("Schedule")
                || scanType.endsWith("Scheduled") || scanType.startsWith("Oas"));
    }
}
