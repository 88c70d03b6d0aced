/*
 * Runs the Wi-Fi telemetry batch job and sends its results as report events. When the job fires,
 * handleRequest stores the application context and starts a WifiTelemetryReporter. It then sends
 * one scan-completed summary and one event per recorded threat, resets the stored scan counters,
 * flushes the reporter and schedules the next batch. The helper methods read the context field, so
 * they only work after handleRequest has set it.
 */
package com.zenrivio.wifi.telemetry.service;

import android.app.job.JobParameters;
import android.content.Context;
import android.os.Build;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.commandService.CommandJobServiceBase;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.product.AppInfo;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.BatchTimeUtils;
import com.zenrivio.utils.JobSchedulerUtils;
import com.zenrivio.wifi.telemetry.data.WifiTelemetryEvent;
import com.zenrivio.wifi.telemetry.data.WifiTelemetryReporter;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexJob;

import java.util.ArrayList;

public class TelemetryJobService extends CommandJobServiceBase {

    private static final String TAG = TelemetryJobService.class.getSimpleName();

    /**
     * Set at the start of each handleRequest call and read by every helper below; it stays null
     * until a job runs.
     */
    Context context = null;

    /**
     * Schedules the next run of this same service under the batch job id, so each batch run
     * arranges its successor.
     */
    private void scheduleBatchJob() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Not enabled on pre-Lolipop devices
            return;
        }

        long batchTime = BatchTimeUtils.getBatchTime(context);
        // The delay is the time left until the configured batch time. For example, a batch time of
        // 5000 with a current time of 2000 gives a delay of 3000 ms.
        long delta = batchTime - System.currentTimeMillis();
        JobSchedulerUtils.scheduleJob(context, TelemetryJobService.class,
                QuaveVexJob.WIFI_TELEMETRY_TRIGGER_BATCH_SCHEDULER_JOBID.getId(), delta);
    }

    /**
     * Turns every event held by the reporter into one threat report, then clears the reporter.
     */
    private void reportThreats(WifiTelemetryReporter wifiTelemetryReporter) {
        ArrayList<WifiTelemetryEvent> events = wifiTelemetryReporter.getEvents();
        StorageSettings storage = StorageSettings.getInstance(context);
        ReportClient reportClient;
        // With no events there is nothing to send, and the reporter is not flushed here.
        if (events == null || events.size() == 0) {
            return;
        }

        for (int i = 0; i < events.size(); i++) {
            WifiTelemetryEvent event = events.get(i);

            // A fresh client is built for each event. If reporting becomes unavailable partway
            // through, the method returns before its own flush, and the caller flushes afterwards
            // anyway.
            reportClient = new ReportTrackerImpl(getApplicationContext());
            if (!reportClient.isAvailable()) {
                return;
            }
            Report rpt = ReportFactory.createReport("event");
            rpt.putField("event", "network_security_threat_detected");
            rpt.putField("feature", "Network Security");
            rpt.putField("category", "Network Security");
            rpt.putField("action", "Threat Detected");
            rpt.putField("trigger", event.getTrigger());
            rpt.putField("label", event.getLabel());
            rpt.putField("Event.Label.1", event.getKey());
            rpt.putField("Event.Label.2", String.valueOf(event.getCount()));
            rpt.putField("Event.Label.5", String.valueOf(event.getValue()));
            rpt.putField("interactive", "false");

            rpt.putField("desired", "Desired");
            rpt.putField("Product_Affiliate",
                    AppInfo.getString(context, "product_affid"));
            rpt.putField("Product_Package",
                    AppInfo.getString(context, "product_sku"));
            rpt.putField("Product_License",
                    String.valueOf(new LicenseManager(context).getLicenseState()));

            // Extra metadata is stored under the event's own key as comma-separated text. For
            // "a,b,c", label 3 gets "a" and label 4 gets "b". A missing entry, or one with no
            // comma, gives fewer than two parts, so both labels are left out.
            String metaStr = storage.getString(event.getKey(), "");
            String[] parts = metaStr.split(",");

            if (parts.length >= 2) {
                rpt.putField("Event.Label.3", parts[0]);
                rpt.putField("Event.Label.4", parts[1]);
            }
            reportClient.report(rpt);
        }
        wifiTelemetryReporter.flush();
    }

    /**
     * Sends a single summary of the scan and threat counters accumulated since the last batch;
     * nothing is sent when reporting is unavailable.
     */
    private void reportWifiScanCompleted() {
        ReportClient reportClient = new ReportTrackerImpl(getApplicationContext());
        if (reportClient.isAvailable()) {
            Report scanCompleted = ReportFactory.createReport("event");
            scanCompleted.putField("event", "network_security_wifi_scan_completed");
            scanCompleted.putField("feature", "Network Security");
            scanCompleted.putField("category", "Network Security");
            scanCompleted.putField("action", "WiFi Scan Completed");
            scanCompleted.putField("trigger", "Scheduled");
            scanCompleted.putField("Event.Label.1", String.valueOf(StorageSettings.getInstance(context).getWifiScanCount()));
            scanCompleted.putField("Event.Label.2", String.valueOf(StorageSettings.getInstance(context).getWifiScanThreatCount()));
            scanCompleted.putField("interactive", "false");

            scanCompleted.putField("Product_Affiliate",
                    AppInfo.getString(context, "product_affid"));
            scanCompleted.putField("Product_Package",
                    AppInfo.getString(context, "product_sku"));
            scanCompleted.putField("Product_License",
                    String.valueOf(new LicenseManager(context).getLicenseState()));

            reportClient.report(scanCompleted);
        }
    }

    @Override
    protected boolean handleRequest(JobParameters params) {
        // Stays false only when no application context is available. Any other job id, including
        // unknown ones, makes the method return true.
        boolean result = false;
        context = getApplicationContext();
        if (context != null) {
            int jobId = params.getJobId();
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "JobId = " + jobId);
            }

            switch (QuaveVexJob.fromId(jobId)) {
                case WIFI_TELEMETRY_TRIGGER_BATCH_SCHEDULER_JOBID:
                    WifiTelemetryReporter wifiTelemetryReporter = new WifiTelemetryReporter(context);
                    wifiTelemetryReporter.start();
                    // The summary must run before the counters are reset below, or it would always
                    // report zero scans and zero threats.
                    reportWifiScanCompleted();
                    // Threats are read from the reporter after start(), and the reporter is
                    // flushed afterwards, so each event is reported in only one batch.
                    reportThreats(wifiTelemetryReporter);
                    StorageSettings.getInstance(context).setWifiScanCount(0);
                    StorageSettings.getInstance(context).setWifiScanThreatCount(0);
                    wifiTelemetryReporter.flush();

                    // Re-schedule next Batch Job
                    scheduleBatchJob();
                    break;

                default:
                    break;
            }
            result = true;
        }
        return result;
    }

    /**
     * Returning false tells the job scheduler not to reschedule an interrupted run; the next run
     * comes only from scheduleBatchJob.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
