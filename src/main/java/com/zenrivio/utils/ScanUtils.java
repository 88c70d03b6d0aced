package com.zenrivio.utils;

import android.content.Context;
import android.os.Environment;

import com.zenrivio.dsf.scan.core.ScanProgressInfo;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.core.scan.ScanTaskInfo;
import com.zenrivio.vsm.sdk.ScanManager;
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

    /** Progress of the device scan running now, or null when none runs. */
    public static ScanProgressInfo getProgress(Context context) {
        Object mgr = SdkRegistry.getInstance(context).getService("sdk:DeviceScanMgr");
        return mgr instanceof ScanManager ? ((ScanManager) mgr).getProgress() : null;
    }

    /** Starts a device scan of the listed apps, of the scan type (for example "OasScanApp"). */
    public static void scanApps(Context context, java.util.List<String> packages, String scanType) {
        Object mgr = SdkRegistry.getInstance(context).getService("sdk:DeviceScanMgr");
        if (!(mgr instanceof ScanManager) || packages == null || packages.isEmpty()) {
            return;
        }
        SettingsStore.ScanConfig config = new SettingsStore.ScanConfig();
        config.scanApps = true;
        config.scanFiles = false;
        ScanTaskInfo task = new ScanTaskInfo(scanType, config);
        task.getScanAppRequest().addPackageNameListToScan(packages);
        task.getScannerConfig().setScanType(toScanType(scanType));
        ((ScanManager) mgr).startScan(task, null);
    }

    /** Progress of the running device scan for the scan tile, or null when none runs. */
    public static com.zenrivio.dsf.scan.core.ScanProgress getScanProgress(Context context) {
        Object mgr = SdkRegistry.getInstance(context).getService("sdk:DeviceScanMgr");
        com.zenrivio.dsf.scan.core.ProgressReport report =
                mgr instanceof ScanManager ? ((ScanManager) mgr).getProgressReport() : null;
        return report != null ? new com.zenrivio.dsf.scan.core.ScanProgress(report) : null;
    }

    /** True while a scan the user started from a screen (manual, quick, widget) runs. */
    public static boolean isForegroundScanRunning(Context context) {
        ScanManager.ScanSession session = getRunningScan(context);
        ScanTaskInfo task = session != null ? session.getRequest() : null;
        return task != null && task.scanType != null && (task.scanType.endsWith("Manual")
                || task.scanType.endsWith("Quick") || task.scanType.endsWith("Widget"));
    }

    /** True while a scan runs that the user did not start from a screen (scheduled, real-time...). */
    public static boolean isBackgroundScanRunning(Context context) {
        return isScanRunning(context) && !isForegroundScanRunning(context);
    }

    /** The summary line of a running background scan. */
    public static String getBackgroundScanSummary(Context context) {
        return context.getString(com.zenrivio.vsm.resources.R.string.vsm_str_background_scan_running);
    }

    /** True while a device scan runs or waits. */
    public static boolean isScanInProgress(Context context) {
        Object mgr = SdkRegistry.getInstance(context).getService("sdk:DeviceScanMgr");
        return mgr instanceof ScanManager && !((ScanManager) mgr).isIdle();
    }

    /** Cancels the running and queued device scans. */
    public static void cancelScan(Context context) {
        Object mgr = SdkRegistry.getInstance(context).getService("sdk:DeviceScanMgr");
        if (mgr instanceof ScanManager) {
            ((ScanManager) mgr).cancelScans(null, false);
        }
    }

    /** Whether a device scan is running or queued. */
    public static boolean isScanRunning(Context context) {
        Object mgr = SdkRegistry.getInstance(context).getService("sdk:DeviceScanMgr");
        return mgr instanceof ScanManager && !((ScanManager) mgr).isIdle();
    }

    /** The type ("DeviceScanAuto", "DeviceScanWidget", ...) of the last device scan; "" before one. */
    public static String getDeviceScanReason(Context context) {
        String type = SettingsStore.getInstance(context).getValue("SCAN", "LastScanType");
        return type == null ? "" : type;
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

    /** The session of the device scan running now, or null. */
    public static ScanManager.ScanSession getRunningScan(Context context) {
        Object mgr = SdkRegistry.getInstance(context).getService("sdk:DeviceScanMgr");
        return mgr instanceof ScanManager ? ((ScanManager) mgr).getRunningSession() : null;
    }

    /**
     * A scan request of the type over the current scan config; with appsOnly the files are left
     * out. The settings give the on-demand scan type the request is for.
     */
    public static ScanTaskInfo createScanRequest(Context context, String scanType,
            SettingsStore.ScanSettings settings, boolean appsOnly) {
        SettingsStore.ScanConfig config = SettingsStore.getInstance(context).getScanConfig();
        if (appsOnly) {
            config.scanFiles = false;
        }
        return createScanTask(context, scanType, config);
    }
}
