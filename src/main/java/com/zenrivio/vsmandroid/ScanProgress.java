/*
 * Runs a manual device scan and shows its live progress until the scan ends or the user leaves.
 * onCreate binds the views, looks up the ScanManager service, starts the scan if the manager is
 * ready and registers a listener. While the activity is resumed, pollRunnable reads
 * ScanUtils.getProgress every 200 ms and hands each snapshot to ScanViewHolder, which writes it
 * into the layout. Polling stops in onPause and onDestroy and restarts in onResume. When the scan
 * finishes, the listener may show a toast and then closes the activity; the hide and cancel
 * buttons also close it, and cancel stops the scan first.
 */
package com.zenrivio.vsmandroid;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ScanItem;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.ScanProgressInfo;
import com.zenrivio.dsf.scan.core.ScanResult2;
import com.zenrivio.dsf.scan.impl.ThreatItem;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.ScanManager;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsmandroid.base.BaseActivity2;

import java.util.List;

public class ScanProgress extends BaseActivity2 {
    /**
     * Delay in milliseconds between progress refreshes, passed to TaskRunner.postDelayed by
     * pollRunnable.
     */
    private final int pollIntervalMs = 200;

    /**
     * Stays null when the registry has no "sdk:DeviceScanMgr" service, so every use is guarded by
     * a null check.
     */
    private ScanManager scanManager = null;

    /**
     * Created in onCreate after setContentView. pollRunnable dereferences it without a check, so
     * it must exist before onResume first runs the poll.
     */
    private ScanViewHolder viewHolder = null;

    /**
     * Re-read from SettingsStore each time startManualScan runs, so a scan always uses the current
     * settings.
     */
    private SettingsStore.ScanConfig scanConfig = null;

    /**
     * Only the finished and failed callbacks do any work; the start, per-object and threat
     * callbacks are left empty.
     */
    private ScanManager.ScanListener scanListener = new ScanManager.ScanListener() {
        @Override
        public void onScanStarted(ScanManager.ScanSession session) {

        }

        @Override
        public void onScanFinished(ScanManager.ScanSession session, final int status,
                                           List<ScanResult2> resultList) {
            // The progress snapshot and the request's scan items are read on the callback's
            // thread, before posting. The posted runnable then works on these captured values.
            final ScanProgressInfo progress = session.getProgress();
            final List<ScanItem> scanItems = session.getRequest().scanItems;
            // Both the toast decision and finish() run through TaskRunner.post, the same mechanism
            // that drives the view refreshes.
            TaskRunner.post(new Runnable() {

                @Override
                public void run() {
                    boolean hasThreatItem = false;

                    // Records whether the request contained at least one ThreatItem. The loop
                    // keeps going after a match, which does not change the result.
                    if (scanItems != null) {
                        for (ScanItem item: scanItems) {
                            if (item instanceof ThreatItem) {
                                hasThreatItem = true;
                            }
                        }
                    }

                    // Every condition must hold for the toast: a snapshot exists, totalCount
                    // truncated to int is 0, fraction is above zero, status is not 4, the content
                    // type is APP, and the request had a ThreatItem. For example, an APP scan with
                    // a threat item that ends with totalCount 0, fraction 0.3 and status 0 shows
                    // the toast and then closes.
                    if(progress != null && (int)progress.totalCount == 0 && 0.0f < progress.fraction && 4 != status
                            && progress.contentType.equals(ContentType.APP.getTypeString()) && hasThreatItem){
                        // The toast is built with the application context, not this activity,
                        // which finishes on the next statement.
                        ToastHelper.makeText(getApplicationContext(), getString(R.string.vsm_str_app_scan_exception), 1).show();
                    }

                    // Reached for every finish status, so the screen always closes when the scan
                    // ends.
                    finish();
                }
            });
        }

        @Override
        public void onScanFailed(ScanManager.ScanSession session) {

            // A failed scan restarts the polling loop and leaves the screen open, instead of
            // closing it the way onScanFinished does.
            TaskRunner.post(pollRunnable);
        }

        @Override
        public void onObjectScanning(ScanManager.ScanSession session, ScanObj obj) {

        }

        @Override
        public void onObjectScanned(ScanManager.ScanSession session, ScanObj obj, int progress) {

        }

        @Override
        public void onThreatDetected(ScanManager.ScanSession session, ScanResult2 result) {

        }
    };

    // Refreshes the progress views and schedules the next refresh.
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // A null snapshot skips the view update but still schedules the next poll.
            ScanProgressInfo progress = ScanUtils.getProgress(ScanProgress.this);
            if (progress != null) {
                viewHolder.updateProgress(progress);
            }

            // Reschedules itself. The loop ends only through TaskRunner.removeCallbacks in onPause
            // or onDestroy.
            TaskRunner.postDelayed(pollRunnable, pollIntervalMs);
        }
    };

    /**
     * Starts a scan task named "DeviceScanManual", built from the freshly read config, with null
     * as the second argument to startScan.
     */
    private void startManualScan() {
        scanConfig = SettingsStore.getInstance(getApplicationContext()).getScanConfig();
        if (scanManager != null) {
            scanManager.startScan(ScanUtils.createScanTask(getApplicationContext(), "DeviceScanManual",
                    scanConfig), null);
        }
    }

    private void closeAndFinish() {
        // On API level 10 or lower, the dialog frame view is hidden before finishing.
        if (Build.VERSION.SDK_INT <= 10) {
            findViewById(R.id.id_dialog_frame).setVisibility(View.GONE);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("ScanProgress", "onCreate");
        super.onCreate(savedInstanceState);
        // Must come before ScanViewHolder is created, because its constructor looks up views in
        // this layout.
        setContentView(R.layout.vsm_scan);

        viewHolder = new ScanViewHolder();

        scanManager = (ScanManager)SdkRegistry.getInstance(getApplicationContext()).getService("sdk:DeviceScanMgr");
        if (scanManager != null) {
            // A manager that is not ready gets no scan from here; the listener is still
            // registered, so finish and failure events still reach this screen.
            if (scanManager.isReady()) {
                startManualScan();
            }
            scanManager.registerListener(scanListener);
        }
    }

    @Override
    public void onDestroy() {
        Logger.debug("ScanProgress", "onDestroy");
        if (scanManager != null) {
            scanManager.unregisterListener(scanListener);
        }
        // Removes any pending poll so that no refresh touches the views after the activity is
        // destroyed.
        TaskRunner.removeCallbacks(pollRunnable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Logger.debug("ScanProgress", "onPause");
        // Polling is paused while the activity is not in the foreground.
        TaskRunner.removeCallbacks(pollRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.debug("ScanProgress", "onResume");
        super.onResume();
        // Running the poll directly refreshes the views at once; the runnable then schedules the
        // next poll itself.
        pollRunnable.run();
    }

    /**
     * Holds the scan screen's views and handles taps on the hide and cancel buttons.
     */
    private class ScanViewHolder implements View.OnClickListener {
        private TextView scannedCountView = null;
        private TextView detectedCountView = null;
        private TextView deletedCountView = null;
        private TextView failedCountView = null;
        private TextView scanningFileView = null;
        private TextView scanningSubfileView = null;
        private TextView statusView = null;
        private ProgressBar progressBar = null;
        private Button cancelButton = null;
        private Button threatsButton = null;
        private Button hideButton = null;
        private TextView detectedLabelView = null;

        public ScanViewHolder() {
            scannedCountView = (TextView)ScanProgress.this.findViewById(R.id.id_scan_file_scanned);
            detectedCountView = (TextView)ScanProgress.this.findViewById(R.id.id_scan_file_dected);
            deletedCountView = (TextView)ScanProgress.this.findViewById(R.id.id_scan_file_deleted);
            // The deleted-count view is hidden, and updateProgress always writes 0 into it.
            deletedCountView.setVisibility(View.GONE);
            failedCountView = (TextView)ScanProgress.this.findViewById(R.id.id_scan_file_failed);
            scanningFileView = (TextView)ScanProgress.this.findViewById(R.id.id_scan_file_scanning);
            scanningSubfileView = (TextView)ScanProgress.this.findViewById(R.id.id_scan_subfile_scanning);
            // The sub-file view stays hidden. Sub-object names are shown in scanningFileView
            // instead.
            scanningSubfileView.setVisibility(View.GONE);
            statusView = (TextView)ScanProgress.this.findViewById(R.id.id_scan_status);
            progressBar = (ProgressBar)ScanProgress.this.findViewById(R.id.id_scan_progress_bar);
            cancelButton = (Button)ScanProgress.this.findViewById(R.id.id_scan_progress_scan_cancel);
            cancelButton.setOnClickListener(this);
            hideButton = (Button)ScanProgress.this.findViewById(R.id.id_scan_progress_scan_hide);
            hideButton.setOnClickListener(this);
            threatsButton = (Button)ScanProgress.this.findViewById(R.id.id_scan_progress_detected_threats);
            // The threats button is hidden and given no click listener.
            threatsButton.setVisibility(View.GONE);
            detectedLabelView = (TextView)ScanProgress.this.findViewById(R.id.id_scan_file_dected_label);
        }

        public void updateProgress(ScanProgressInfo progress) {
            scannedCountView.setText(Long.toString(progress.scannedCount));
            detectedCountView.setText(Long.toString(progress.detectedCount));
            deletedCountView.setText(Long.toString(0));
            failedCountView.setText(Long.toString(progress.failedCount));
            // Scales the 0–1 fraction to the bar's maximum, truncating. With a fraction of 0.427
            // and a max of 100, the bar is set to 42.
            progressBar.setProgress((int)(progress.fraction * progressBar.getMax()));
            // While a cloud result is pending, the waiting message replaces the file name only
            // once the fraction is above zero. Otherwise the previous text stays.
            if (!progress.cloudScanPending) {
                // A non-empty sub-object is appended after the object name, as in "name: sub".
                if (progress.subObjectName != null && progress.subObjectName.length() > 0) {
                    scanningFileView.setText(progress.objectName + ": " + progress.subObjectName);
                } else {
                    scanningFileView.setText(progress.objectName);
                }
            } else {
                if (0.0f < progress.fraction) {
                    scanningFileView.setText(getString(R.string.vsm_str_waiting_for_cloudscan_result));
                }
            }

            // The count and its label turn red (0xffff0000) once anything is detected. No line
            // here ever resets the color.
            if (progress.detectedCount > 0) {
                detectedCountView.setTextColor(0xffff0000);
                detectedLabelView.setTextColor(0xffff0000);
            }

            // Other content types leave the status empty. MMS and SMS share the same messages
            // string.
            String status = "";
            if (progress.contentType.equals(ContentType.APP.getTypeString())) {
                status = getString(R.string.vsm_str_scanning_packages);
            } else if (progress.contentType.equals(ContentType.MMS.getTypeString())) {
                status = getString(R.string.vsm_str_scanning_messages);
            } else if (progress.contentType.equals(ContentType.SMS.getTypeString())) {
                status = getString(R.string.vsm_str_scanning_messages);
            }
            statusView.setText(status);
        }

        @Override
        public void onClick(View v) {
            // Hide closes the screen without calling ScanUtils.cancelScan, so the scan is not
            // stopped from here.
            if (v == hideButton) {
                closeAndFinish();
            } else if(v == cancelButton) {
                // The button is disabled first so that a second tap cannot issue another cancel
                // before the activity finishes.
                cancelButton.setEnabled(false);
                ScanUtils.cancelScan(ScanProgress.this);
                closeAndFinish();
            }
        }
    }
}
