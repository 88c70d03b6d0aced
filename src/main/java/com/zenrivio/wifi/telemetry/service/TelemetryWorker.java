/*
 * Sends a once-a-day Wi-Fi telemetry batch as event reports, then reschedules itself. doWork first
 * checks the stored last-report time; if it falls on today, the job only reschedules. Otherwise,
 * for the batch job id, it loads the stored threat events and sends one scan-summary report and
 * one report per threat. It then resets the stored scan and threat counters, clears the batch,
 * records the report time and reschedules. The report helpers and the scheduler read the shared
 * appContext field, which doWork assigns before the batch path runs.
 */
package com.zenrivio.wifi.telemetry.service;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.commandService.BaseWSWorker;
import com.zenrivio.provider.Product;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportSender;
import com.zenrivio.report.ReportSenderImpl;
import com.zenrivio.utils.JobScheduler;
import com.zenrivio.utils.TriggerTimeUtils;
import com.zenrivio.wifi.telemetry.data.TelemetryBatch;
import com.zenrivio.wifi.telemetry.data.ThreatEvent;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexJob;

import java.util.ArrayList;

public class TelemetryWorker extends BaseWSWorker {
    private static final String logTag = TelemetryWorker.class.getSimpleName();
    /**
     * Assigned in doWork only after the same-day check.
     */
    Context appContext;

    public TelemetryWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        StorageSettings storageSettings = StorageSettings.getInstance(getApplicationContext());
        long todayTime = storageSettings.getLastBatchReportTime();
        // A batch already reported today sends nothing; the job only reschedules so that the chain
        // of runs continues.
        boolean isToday = DateUtils.isToday(todayTime);
        if (isToday) {
            try {
                scheduleNextRun();
            } catch (Exception e) {
                e.printStackTrace();
                return ListenableWorker.Result.failure();
            }
            return ListenableWorker.Result.success();
        }

        appContext = getApplicationContext();

        Data inputData = getInputData();
        // The job id comes from the work input and is -1 when the key is absent.
        int jobId = inputData.getInt("JOB_ID", -1);

        if (Logger.isLoggable(logTag, 3)) {
            Logger.debug(logTag, "MMSCOMMAND " + QuaveVexJob.getJobById(jobId).name() + jobId);
        }

        if (Logger.isLoggable(logTag, 3)) {
            Logger.debug(logTag, "JobId = " + jobId);
        }

        try {
            // Only the batch job id does work here; any other id skips the switch and returns
            // success with nothing sent.
            switch (QuaveVexJob.getJobById(jobId)) {
                case WIFI_TELEMETRY_TRIGGER_BATCH_SCHEDULER_JOBID:
                    TelemetryBatch telemetryBatch = new TelemetryBatch(appContext);
                    telemetryBatch.load();
                    // The scan summary reads the scan and threat counters, so it must run before
                    // the two setters below reset them to zero.
                    reportScanCompleted();
                    reportThreatEvents(telemetryBatch);
                    StorageSettings.getInstance(appContext).setWifiScanCount(0);
                    StorageSettings.getInstance(appContext).setWifiThreatCount(0);
                    telemetryBatch.clear();
                    // The time is recorded only after the reports are sent and the state is
                    // cleared. If an earlier step throws, the catch returns failure and the old
                    // time stays, so the next run repeats the batch instead of taking the same-day
                    // branch.
                    storageSettings.setLastBatchReportTime(System.currentTimeMillis());
                    scheduleNextRun();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ListenableWorker.Result.failure();
        }
        return ListenableWorker.Result.success();
    }

    private void scheduleNextRun() {

        long nextTriggerTime = TriggerTimeUtils.getNextTriggerTime(appContext);

        // The delay is the absolute trigger time minus now. For example, a trigger at now plus
        // 3,600,000 ms gives a delay of 3,600,000 ms.
        long earlyTime = nextTriggerTime - System.currentTimeMillis();
        JobScheduler.schedule(appContext, TelemetryWorker.class, QuaveVexJob.WIFI_TELEMETRY_TRIGGER_BATCH_SCHEDULER_JOBID.getId(),
                earlyTime, false, false);


    }

    private void reportThreatEvents(TelemetryBatch telemetryBatch) {
        ArrayList<ThreatEvent> threatEvents = telemetryBatch.getThreatEvents();
        StorageSettings storageSettings = StorageSettings.getInstance(appContext);
        // Returns on a null or empty list before any report or sender is built.
        if(threatEvents == null || threatEvents.size() == 0)
            return;

        for (int i = 0; i<threatEvents.size(); i++) {
            ThreatEvent threatEvent = threatEvents.get(i);
            ReportSender reportSender = new ReportSenderImpl(getApplicationContext());
            // The sender is checked for each event. If it is disabled, the method returns at once,
            // skipping the remaining events and the clear below; doWork still clears the batch
            // afterwards.
            if (!reportSender.isEnabled()) {
                return;
            }
            Report report;
            report = com.zenrivio.report.factory.ReportFactory.create("event");
            report.putField("event", "network_security_threat_detected");
            report.putField("feature", "Network Security");
            report.putField("category", "Network Security");
            report.putField("action", "Threat Detected");
            report.putField("trigger", threatEvent.getTrigger());
            report.putField("label", threatEvent.getLabel());
            report.putField("Event.Label.1", threatEvent.getNetworkId());
            report.putField("Event.Label.2", String.valueOf(threatEvent.getThreatType()));
            report.putField("Event.Label.5", String.valueOf(threatEvent.getThreatCount()));
            report.putField("interactive", "false");
            report.putField("desired", String.valueOf(true));
            report.putField("Product_Affiliate", Product.getString(appContext, "product_affid"));
            report.putField("Product_Package", Product.getString(appContext, "product_sku"));
            report.putField("Product_License", String.valueOf(ConfigManager.getInstance(appContext).getLicenseTypeOrDefault()));

            // stored value is a comma-separated pair reported as labels 3 and 4
            String[] hostcertStrArr = storageSettings.getString(threatEvent.getNetworkId(), "").split(",");
            // A stored value with no comma splits into one element, so labels 3 and 4 are left
            // out. A value like "x,y,z" keeps only "x" and "y".
            if (hostcertStrArr.length >= 2) {
                report.putField("Event.Label.3", hostcertStrArr[0]);
                report.putField("Event.Label.4", hostcertStrArr[1]);

            }
            reportSender.send(report);

        }
        // Clearing here happens only after every event was sent; doWork clears the batch again
        // later.
        telemetryBatch.clear();
    }

    /**
     * Labels 1 and 2 carry the scan and threat counts gathered since doWork last reset them.
     * Nothing is sent if the sender is disabled.
     */
    private void reportScanCompleted() {

        ReportSender reportSender = new ReportSenderImpl(getApplicationContext());
        if (!reportSender.isEnabled()) {
            return;
        }
        Report report;
        report = com.zenrivio.report.factory.ReportFactory.create("event");
        report.putField("event", "network_security_wifi_scan_completed");
        report.putField("feature", "Network Security");
        report.putField("category", "Network Security");
        report.putField("action", "WiFi Scan Completed");
        report.putField("trigger", "Scheduled");
        report.putField("Event.Label.1", String.valueOf(StorageSettings.getInstance(appContext).getWifiScanCount()));
        report.putField("Event.Label.2", String.valueOf(StorageSettings.getInstance(appContext).getWifiThreatCount()));
        report.putField("interactive", "false");
        report.putField("Product_Affiliate", Product.getString(appContext, "product_affid"));
        report.putField("Product_Package", Product.getString(appContext, "product_sku"));
        report.putField("Product_License", String.valueOf(ConfigManager.getInstance(appContext).getLicenseTypeOrDefault()));
        reportSender.send(report);
    }
}
