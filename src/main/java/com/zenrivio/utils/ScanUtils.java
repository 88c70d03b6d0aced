package com.zenrivio.utils;

import android.content.Context;
import android.os.Environment;

import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.core.scan.ScanTaskInfo;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;

import java.util.Arrays;

/**
 * Builds the screens' device scan requests and readies a scan.
 */
public final class ScanUtils {

    private ScanUtils() {
    }

    /** Before a new scan: drops the listed threats whose objects are gone. */
    public static void prepareScan(Context context) {
        Object mgr = SdkRegistry.getInstance(context).getService("sdk:ThreatMgr");
        if (mgr instanceof ThreatManager) {
            ((ThreatManager) mgr).refresh();
        }
    }

    /**
     * A scan request of the type ("DeviceScanManual", "DeviceScanQuick", "DeviceScanWidget", ...)
     * covering what the config asks: the apps, and the chosen folders or, without any, the device
     * storage.
     */
    public static ScanTaskInfo createScanTask(Context context, String scanType, SettingsStore.ScanConfig config) {
        ScanTaskInfo task = new ScanTaskInfo(scanType, config);
        if (config.scanFiles) {
            if (config.scanPaths != null && config.scanPaths.length > 0) {
                task.getScanFileRequest().addDirectoryToScan(Arrays.asList(config.scanPaths));
            } else {
                task.getScanFileRequest().addDirectoryToScan(
                        Environment.getExternalStorageDirectory().getAbsolutePath());
            }
        }
        task.getScannerConfig().setScanType(toScanType(scanType));
        return task;
    }

    private static VSMAVScanManager.VSMAVScanRequest.SCANTYPE toScanType(String scanType) {
        if (scanType == null) {
            return VSMAVScanManager.VSMAVScanRequest.SCANTYPE.ODS;
        }
        if (scanType.endsWith("Widget")) {
            return VSMAVScanManager.VSMAVScanRequest.SCANTYPE.WIDGET;
        } else if (scanType.endsWith("Quick")) {
            return VSMAVScanManager.VSMAVScanRequest.SCANTYPE.QUICK;
        } else if (scanType.endsWith("Schedule") || scanType.endsWith("Scheduled")) {
            return VSMAVScanManager.VSMAVScanRequest.SCANTYPE.SCHEDULE;
        } else if (scanType.endsWith("Initial")) {
            return VSMAVScanManager.VSMAVScanRequest.SCANTYPE.INITIAL;
        } else if (scanType.startsWith("Oas")) {
            return VSMAVScanManager.VSMAVScanRequest.SCANTYPE.OAS;
        }
        return VSMAVScanManager.VSMAVScanRequest.SCANTYPE.ODS;
    }
}
