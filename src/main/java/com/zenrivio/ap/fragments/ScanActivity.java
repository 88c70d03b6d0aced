/*
 * Shows a non-cancelable progress dialog for an ApManager scan and closes the activity with a
 * result code when the scan finishes or the user hides or cancels it. Progress snapshots reach
 * onProgress from the scan tracker and are posted to TaskRunner's handler. Any snapshot that
 * differs from currentScan fires updateTask, whose runnable redraws through updateProgressView.
 * The listener is registered in onResume and removed in onPause, and onResume reloads the
 * tracker's last progress so the view catches up after a pause.
 */
package com.zenrivio.ap.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.ap.managers.APScanUtil;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.ap.resources.R;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.app.BaseActivity;

public class ScanActivity extends BaseActivity implements ActionBarCallback, ActivityPluginCallback,
        APScanUtil.ScanProgressListener {
    private ProgressBar progressBar;

    private TextView appNameView;
    private TextView appCountView;
    private TextView appCountTitleView;
    private TextView phaseView;

    /**
     * Wraps updateProgressView; both onResume and ScanStateRunnable request redraws through it.
     */
    private APScanUtil.Refresher updateTask;

    /**
     * The snapshot last drawn or queued for drawing; it is reloaded from the tracker on every
     * onResume.
     */
    private APScanUtil.ScanProgress currentScan;

    /**
     * Set in onPause and cleared in onResume, so a resume after a pause always forces a redraw.
     */
    private boolean paused;

    /**
     * Kept from onCreate; a non-null bundle means the activity was recreated, which also forces a
     * redraw in onResume.
     */
    private Bundle savedState;

    /**
     * Carries one snapshot to the handler thread and applies it only when it differs from
     * currentScan by equals, so repeated identical snapshots do not redraw.
     */
    private class ScanStateRunnable implements Runnable {
        APScanUtil.ScanProgress scanState;

        @Override
        public void run() {
            if ((currentScan == null) || (!currentScan.equals(scanState))) {
                currentScan = scanState;
                updateTask.refresh(false);
            }
        }
    };

    public ScanActivity() {
        super();
        paused = false;
        updateTask = new APScanUtil.Refresher(new Runnable() {
            @Override
            public void run() {
                updateProgressView();
            }
        });
    }

    /**
     * Finished sets result 2 and closes the activity. Scanning shows and fills the app name and
     * count rows, and Preparing hides them. A null snapshot or any other stage leaves the view as
     * it is.
     */
    private void updateProgressView() {
        if (currentScan != null) {
            APScanUtil.ScanStage stage = currentScan.getStage();
            if (stage == APScanUtil.ScanStage.Finished) {
                setResult(2);
                finish();
            } else if (stage == APScanUtil.ScanStage.Scanning) {
                if (appNameView.getVisibility() != View.VISIBLE) {
                    appNameView.setVisibility(View.VISIBLE);
                }

                if (appCountTitleView.getVisibility() != View.VISIBLE) {
                    appCountTitleView.setVisibility(View.VISIBLE);
                }

                if (appCountView.getVisibility() != View.VISIBLE) {
                    appCountView.setVisibility(View.VISIBLE);
                }

                phaseView.setText(R.string.ap_scan_app_sub_title);
                appNameView.setText(currentScan.getAppName());
                // The count gets a leading space, so 12 scanned apps shows as " 12".
                appCountView.setText(" " + currentScan.getScannedCount());
                progressBar.setMax(currentScan.getMaxProgress());
                progressBar.setProgress(currentScan.getProgress());

            } else if (stage == APScanUtil.ScanStage.Preparing) {
                if (appNameView.getVisibility() != View.INVISIBLE) {
                    appNameView.setVisibility(View.INVISIBLE);
                }

                if (appCountTitleView.getVisibility() != View.INVISIBLE) {
                    appCountTitleView.setVisibility(View.INVISIBLE);
                }

                if (appCountView.getVisibility() != View.INVISIBLE) {
                    appCountView.setVisibility(View.INVISIBLE);
                }

                phaseView.setText(R.string.ap_scan_preparing);
                progressBar.setMax(currentScan.getMaxProgress());
                progressBar.setProgress(currentScan.getProgress());
            }
        }
    }

    private boolean isScanning() {
        return ApManager.getInstance(ScanActivity.this).isScanning();
    }

    private void unregisterScanListener() {
        ApManager.getInstance(ScanActivity.this).getScanTracker().removeListener(this);
    }

    private void registerScanListener() {
        ApManager.getInstance(ScanActivity.this).getScanTracker().addListener(this);
    }

    private void showScanDialog() {
        showDialog(1);
    }

    @Override
    public void onProgress(APScanUtil.ScanProgress scanState) {
        // A fresh runnable per snapshot, so each posted update keeps its own state.
        ScanStateRunnable runner = new ScanStateRunnable();
        runner.scanState = scanState;
        TaskRunner.getHandler().post(runner);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the BACK key-down is consumed; every other key and the BACK key-up go to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK: // disable BACK key
                return true;
            default:
                break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before any content is set, so it runs before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        // showDialog builds the dialog through onCreateDialog here, which binds the view fields
        // before onResume first draws progress.
        showScanDialog();
        savedState = savedInstanceState;
    }

    /**
     * Builds the same dialog whatever the id; the progress rows start hidden until a Scanning
     * snapshot arrives.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        final ApManager apManager = ApManager.getInstance(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.ap_scan_progress, null);
        progressBar = (ProgressBar) contentView.findViewById(R.id.scan_app_progress_bar);

        phaseView = (TextView) contentView.findViewById(R.id.scan_app_phase);
        phaseView.setText(R.string.ap_scan_preparing);

        appNameView = (TextView) contentView.findViewById(R.id.scan_app_name);
        appNameView.setVisibility(View.INVISIBLE);

        appCountView = (TextView) contentView.findViewById(R.id.scan_app_count);
        appCountView.setVisibility(View.INVISIBLE);

        appCountTitleView = (TextView) contentView.findViewById(R.id.scan_app_count_title);
        appCountTitleView.setVisibility(View.INVISIBLE);

        AppAlertDialog.Builder b = new AppAlertDialog.Builder(this);
        b.setView(contentView);
        b.setCancelable(false);
        b.setStyle(1);

        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes only the first press of the SEARCH key; repeats and all other keys are
                // not handled here.
                if ((keyCode == KeyEvent.KEYCODE_SEARCH) && (event.getRepeatCount() == 0)) {
                    return true;
                }
                return false;
            }
        };

        // Hide closes the activity with RESULT_CANCELED and leaves the scan running.
        b.setPositiveButton(R.string.ap_scan_app_hide, 1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // The cancel button is offered only when the scan mode is not 1; it stops the scan and
        // returns RESULT_FIRST_USER.
        if (apManager.getScanMode() != 1) {
            b.setNegativeButton(R.string.ap_scan_app_cancel, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    apManager.cancelScan();
                    setResult(RESULT_FIRST_USER);
                    dialog.dismiss();
                    finish();
                }
            });
        }

        AppAlertDialog dialog = b.create();
        dialog.setOnKeyListener(keyListener);
        return dialog;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        unregisterScanListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // getStage is called without a null check, so this relies on the tracker's last progress
        // being non-null.
        currentScan = ApManager.getInstance(this).getScanTracker().getLastProgress();
        registerScanListener();
        APScanUtil.ScanStage stage = currentScan.getStage();
        // Redraws after a pause, after recreation, or while the scan is not finished. Example: on
        // a first start whose last progress is already Finished, paused is false and savedState is
        // null, so no redraw is requested.
        if (paused || (savedState != null) || (stage != APScanUtil.ScanStage.Finished)) {
            paused = false;
            updateTask.refresh(true);
        } else {
            isScanning();
        }
    }
}
