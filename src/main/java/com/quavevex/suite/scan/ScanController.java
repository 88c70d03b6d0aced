package com.quavevex.suite.scan;

import android.content.Context;

import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.utils.TileStatusProvider;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * The scan page's scan state: whether a scan was asked for and runs, what the tile shows once the
 * threats are gone, and the report of a finished scan.
 */
public final class ScanController {

    private ScanController() {
    }

    /** The user removed threats; when that removed the last ones the tile shows none left. */
    public static void onThreatsRemoved(boolean threatDeleted) {
        if (threatDeleted) {
            TileStatusProvider.threatStatus = 11;
            TileStatusProvider.resultStatus = 8;
        }
    }

    /** No threat is left outside a finished scan: the tile shows a clean result. */
    public static void onNoThreatsLeft(boolean threatDeleted) {
        TileStatusProvider.scanStatus = 9;
        TileStatusProvider.threatStatus = 11;
    }

    /**
     * The scan started by the action (e.g. "DeviceScanManual") has finished: the page's request is
     * done, and the end is reported.
     */
    public static void reportScanResult(String action) {
        Context context = com.zenrivio.android.configurations.core.AppContextHolder.get();
        if (context == null) {
            return;
        }
        StorageSettings.get(context).setPendingScan(Boolean.FALSE);
        ReportClient client = new ReportTrackerImpl(context);
        if (!client.isEnabled()) {
            return;
        }
        Report report = ReportFactory.create("event");
        report.putField("event", "security_scan_finished");
        report.putField("category", "Security Scan");
        report.putField("action", "Scan Finished");
        report.putField("feature", "Security");
        report.putField("trigger", action != null ? action : "");
        client.report(report);
    }

    public static boolean isScanInProgress(Context context) {
        return ScanUtils.isScanInProgress(context);
    }

    /** Whether the page asked for a scan that has not finished (StorageSettings' pending scan). */
    public static boolean isScanRequested(Context context) {
        return StorageSettings.get(context).isPendingScan();
    }

    /** Whether the page shows a running scan. */
    public static boolean isScanActive() {
        return TileStatusProvider.scanStatus == 2;
    }
}
