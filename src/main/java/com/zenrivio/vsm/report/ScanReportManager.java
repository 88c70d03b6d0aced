package com.zenrivio.vsm.report;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.dsf.scan.core.ScanResult2;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.sm.OverallStatusComponent;

import java.util.List;

/**
 * Reports the result of a finished device scan (event "scan_result") while reporting is on.
 */
public final class ScanReportManager {

    private static final String TAG = "ScanReportManager";
    private static ScanReportManager sInstance;

    private final Context context;

    private ScanReportManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ScanReportManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ScanReportManager(context);
        }
        return sInstance;
    }

    /**
     * @param result the scan's result code
     * @param elapsedTime how long the scan ran
     * @param scannedCount the number of objects scanned
     * @param threatCount the number of threats removed so far
     * @param results the scan's results
     * @param manual whether the user started the scan
     * @param removedThreats the threats removed while the scan ran
     */
    public void reportScanResult(int result, int elapsedTime, int scannedCount, int threatCount,
                                 List<ScanResult2> results, boolean manual,
                                 List<OverallStatusComponent.ThreatEntry> removedThreats) {
        ReportSender sender = new ReportSenderImpl(context);
        if (!sender.isEnabled()) {
            return;
        }
        Report report = ReportFactory.create("event");
        report.putField("event", "scan_result");
        report.putField("feature", "Security");
        report.putField("category", "Scan");
        report.putField("action", manual ? "Manual Scan" : "Automatic Scan");
        report.putField("result", String.valueOf(result));
        report.putField("elapsed_time", String.valueOf(elapsedTime));
        report.putField("scanned_count", String.valueOf(scannedCount));
        report.putField("detected_count", String.valueOf(results == null ? 0 : results.size()));
        report.putField("removed_count", String.valueOf(removedThreats == null ? 0 : removedThreats.size()));
        report.putField("threat_count", String.valueOf(threatCount));
        sender.send(report);
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "scan result reported: " + result);
        }
    }
}
