/*
 * An activity that starts or follows an update run by the McsUpdateMgr taken from SdkRegistry, and
 * shows its status, progress bar and outcome. Listener callbacks store the task's status in
 * mStatus and call scheduleRefresh. scheduleRefresh posts to TaskRunner, which sets mHasNewPackage
 * and reschedules updateRunnable. updateRunnable turns mStatus into status text, a progress
 * fraction, and the main button's label and enabled state. statusListener is registered only
 * between onResume and onPause, while resultListener stays registered from onCreate to onDestroy.
 * The main button cancels a running task, or closes the screen when there is none.
 */
package com.zenrivio.vsmandroid;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.log.Logger;
import com.zenrivio.mcs.McsUpdate;
import com.zenrivio.utils.UpdateHelper;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.McsUpdateMgr;
import com.zenrivio.vsm.sdk.McsUpdateMgr.Status;
import com.zenrivio.vsm.sdk.McsUpdateMgr.UpdateTask;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsmandroid.base.ActivityTimer;
import com.zenrivio.vsmandroid.base.BaseActivity2;
import com.ixsarix.utils.DateFormatter;

public class UpdateProgress extends BaseActivity2 {

    private McsUpdateMgr updateMgr = null;
    /**
     * Started in onCreate and stopped in onDestroy, so it runs for the whole life of the activity.
     */
    private ActivityTimer pollTimer = new ActivityTimer();
    private TextView sdbVersionView = null;
    private TextView lastUpdateDateView = null;
    private TextView lastCheckDateView = null;
    private TextView statusView = null;
    private ProgressBar progressBar = null;
    private Button updateNowButton = null;
    private Button hideButton = null;

    /**
     * True from onPause until onResume; resultListener reads it to decide whether a finished run
     * should close the screen.
     */
    private boolean paused = false;
    /**
     * Posted only through TaskRunner by scheduleRefresh, and removed again in onPause and
     * onDestroy. Its view writes depend on initViews having filled every view field first.
     */
    private Runnable updateRunnable = new Runnable() {
        public void run() {
            String status = null;
            int buttonTextId = 0;
            boolean buttonEnabled = false;
            // This default is kept for Installing and Canceling, which set no progress of their
            // own, so those states hold the bar at three quarters.
            float progress = 0.75f;

            // Ready shows the same connecting text as Connecting, but with an empty bar.
            if (mStatus == Status.Ready) {
                status = getString(R.string.vsm_str_update_status_connecting);
                buttonTextId = R.string.vsm_str_menu_item_cancel;
                buttonEnabled = true;
                progress = 0;
            } else if (mStatus == Status.Connecting) {
                status = getString(R.string.vsm_str_update_status_connecting);
                buttonTextId = R.string.vsm_str_menu_item_cancel;
                buttonEnabled = true;
                progress = 0.05f;
            } else if (mStatus == Status.Downloading) {
                status = getString(R.string.vsm_str_update_status_downloading);
                buttonTextId = R.string.vsm_str_menu_item_cancel;
                buttonEnabled = true;

                float portion = 0.5f;
                // The download fraction is mapped into the 0.25 to 0.75 band. For example, a
                // fraction of 0.4 gives 0.25 + 0.5 * 0.4 = 0.45. The bar jumps from Connecting's
                // 0.05 to 0.25 as downloading begins.
                progress = 0.25f + portion*UpdateHelper.getDownloadProgress(UpdateProgress.this);
            } else if (mStatus == Status.Installing) {
                status = getString(R.string.vsm_str_update_status_installing);
                buttonTextId = R.string.vsm_str_menu_item_cancel;
                // Cancel stays labelled but is disabled while installing, so the install cannot be
                // interrupted from this screen.
                buttonEnabled = false;
            } else if (mStatus == Status.Canceling) {
                status = getString(R.string.vsm_str_update_status_canceling);
                buttonTextId = R.string.vsm_str_menu_item_cancel;
                buttonEnabled = false;
            } else if (mStatus == Status.Canceled) {
                // When mHasNewPackage is set, the outcome message also carries the version
                // reported by updateMgr.
                if(!mHasNewPackage){
                    status = getString(R.string.vsm_str_update_result_canceled);
                }
                else{
                    String newVersion = updateMgr.getVersion();
                    status = getString(R.string.vsm_str_update_result_canceled_new, newVersion);
                }

                buttonTextId = R.string.ok_string;
                // Every finished state hides the hide button and turns the main button into OK.
                // The click handler then closes the screen once getCurrentUpdate returns null.
                hideButton.setVisibility(View.GONE);
                buttonEnabled = true;
                progress = 1.0f;
            } else if (mStatus == Status.Failed) {
                if(!mHasNewPackage){
                    status = getString(R.string.vsm_str_update_result_failed);
                }
                else{
                    String newVersion = updateMgr.getVersion();
                    status = getString(R.string.vsm_str_update_result_failed_new, newVersion);
                }

                buttonTextId = R.string.ok_string;
                hideButton.setVisibility(View.GONE);
                buttonEnabled = true;
                progress = 1.0f;
            } else if (mStatus == Status.Succeeded) {
                if(!mHasNewPackage){
                    status = getString(R.string.vsm_str_update_result_no_new_package);
                }
                else{
                    String newVersion = updateMgr.getVersion();
                    // Unlike the canceled and failed messages, the version is appended to the
                    // string rather than passed as a format argument.
                    status = getString(R.string.vsm_str_update_result_new_package) + newVersion;
                }

                buttonTextId = R.string.ok_string;
                hideButton.setVisibility(View.GONE);
                buttonEnabled = true;
                progress = 1.0f;
            } else {
                // Any Status value not handled above throws here, so adding a status needs its own
                // branch.
                throw new RuntimeException("I forgot to implement a state here :(");
            }

            statusView.setText(status);
            // The cast truncates: with a max of 100, a progress of 0.455 sets 45.
            progressBar.setProgress((int) (progressBar.getMax()*progress));
            updateNowButton.setText(buttonTextId);
            updateNowButton.setEnabled(buttonEnabled);
        }

    };

    /**
     * Read and written on the TaskRunner thread and by listener callbacks; it is refreshed from
     * UpdateHelper on every resume.
     */
    private Status mStatus = Status.Ready;
    /**
     * Written only inside the runnable that scheduleRefresh posts, and read by updateRunnable.
     */
    private volatile boolean mHasNewPackage = true;
    private McsUpdateMgr.UpdateListener statusListener = new McsUpdateMgr.UpdateListener() {
        // Ignored. Progress during downloading is read from UpdateHelper instead.
        public void onStatusChanged(McsUpdate.Status status) {
        };

        public void onStarted(UpdateTask task) {
            mStatus = task.getStatus();
            scheduleRefresh(0, false);
        };
        
        public void onFinished(UpdateTask task, McsUpdate.Result result) {
            mStatus = task.getStatus();
            // The flag passed on is whether the task still reports itself running at finish time.
            // The refresh is delayed by 200 ms.
            boolean hasNewPackage = task.isRunning();
            scheduleRefresh(200, hasNewPackage);
        };
        
        public void onCanceled(UpdateTask task) {
            mStatus = task.getStatus();
            scheduleRefresh(0, false);
        };
    };

    /**
     * Reacts only to finished runs. It stays registered while the activity is paused, unlike
     * statusListener.
     */
    private McsUpdateMgr.UpdateListener resultListener = new McsUpdateMgr.UpdateListener() {
        public void onStatusChanged(McsUpdate.Status status) {};
        public void onStarted(UpdateTask task) {};
        public void onCanceled(UpdateTask task) {};

        public void onFinished(UpdateTask arg0, McsUpdate.Result arg1) {
            // A run that ends while the screen is in the background closes the activity through a
            // posted closeDialog.
            if (paused) {
                TaskRunner.post(new Runnable() {
                    public void run() {
                        closeDialog();
                    }
                });
            }
        };
    };

    /**
     * Every call first resets mHasNewPackage to the given flag, then drops any pending
     * updateRunnable before reposting it. Several calls close together therefore collapse into one
     * refresh, which runs after the delay of the last call.
     */
    private void scheduleRefresh(int delay, final boolean hasNewPackage) {
        TaskRunner.post(new Runnable() {
            public void run() {
                mHasNewPackage = hasNewPackage;
                TaskRunner.remove(updateRunnable);
                TaskRunner.postDelayed(updateRunnable, delay);
            }
        });
    }

    private void setLastDateText(TextView tv, String key){
        SettingsStore store = SettingsStore.getInstance(getApplicationContext());
        // Values are read from the "UPDATE" section of the settings store under the given key.
        String value = store.getString("UPDATE", key);
        // the stored default timestamp means no update has happened yet
        if (value == null || value.equals("1318818380000")) {
            tv.setText(getResources().getString(R.string.vsm_str_update_never_update));
        } else {
            // Any other value is parsed as a long of epoch milliseconds. A non-numeric value
            // throws NumberFormatException.
            tv.setText(DateFormatter.format(this, Long.valueOf(value).longValue()));
        }
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.id_update_progress_bar);

        sdbVersionView = (TextView) findViewById(R.id.id_update_sdb_ver);
        lastUpdateDateView = (TextView) findViewById(R.id.id_update_last_update_date);
        lastCheckDateView = (TextView) findViewById(R.id.id_update_last_check_date);
        statusView = (TextView) findViewById(R.id.id_update_status);
        
        hideButton = (Button) findViewById(R.id.id_update_hide);
        hideButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                closeDialog();
            }
        });
        
        updateNowButton = (Button) findViewById(R.id.id_update_now);
        updateNowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The button's action depends on whether updateMgr has a current update, not on
                // the label it shows.
                UpdateTask current = updateMgr.getCurrentUpdate();
                if (current != null) {
                    current.cancel();
                    updateNowButton.setEnabled(false);
                    // The status is set to Canceling at once, so the refresh shows canceling text
                    // before onCanceled arrives from the manager.
                    mStatus = Status.Canceling;
                    scheduleRefresh(0, false);
                } else {
                    closeDialog();
                }
            }
         });
        
        updateInfo();
    }
    
    private void closeDialog() {
        // Only on SDK_INT at or below 0x0a is the dialog frame hidden before finish.
        if (Build.VERSION.SDK_INT <= 0x0a) {
            View dialog = findViewById(R.id.id_update_dialog_frame);
            dialog.setVisibility(View.GONE);
        }
        finish();
    }
    
    private void startManualUpdate() {
        // The first refresh runs from the current mStatus: Ready on a fresh activity, shown as
        // connecting with an empty bar.
        scheduleRefresh(0, false);

        SettingsStore ss = SettingsStore.getInstance(getApplicationContext());
        // The request takes the update settings from the store at the moment of the tap.
        UpdateHelper.Request req = new UpdateHelper.Request("UpdateManual", 2,
                ss.getUpdateSource(), ss.getUpdateTarget(),
                ss.getUpdateScope(), ss.getUpdateOptions(), null);

        // No per-call listener is passed, so progress is reported only through the registered
        // listeners.
        updateMgr.startUpdate(req, null);
    }

    private void updateInfo() {
        // The null check covers layouts without the version view. updateMgr must already be set,
        // since getVersion is called on it.
        if (sdbVersionView != null) {
            sdbVersionView.setText(updateMgr.getVersion());
        }
        setLastDateText(lastUpdateDateView, "LastUpdateDate");
        setLastDateText(lastCheckDateView, "LastCheckDate");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("UpdateProgress", "onCreate");

        super.onCreate(savedInstanceState);

        // updateMgr must be fetched before initViews, because initViews calls updateInfo, which
        // reads the version from it.
        pollTimer.start(getApplicationContext(), 300000L);
        updateMgr = (McsUpdateMgr) SdkRegistry.getInstance(getApplicationContext())
                .get("sdk:McsUpdateMgr");
        setContentView(R.layout.vsm_update);
        initViews();

        // A manual update starts only when none is running; otherwise the screen just refreshes to
        // show the run already in progress.
        if (updateMgr.getCurrentUpdate() == null) {
            startManualUpdate();
        } else {
            scheduleRefresh(0, false);
        }
        
        updateMgr.addListener(resultListener);
    }

    @Override
    public void onDestroy() {
        Logger.debug("UpdateProgress", "onDestroy");
        updateMgr.removeListener(resultListener);
        pollTimer.stop();
        // Cancels a pending refresh so it cannot touch views after the activity is gone.
        TaskRunner.remove(updateRunnable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Logger.debug("UpdateProgress", "onPause");
        paused = true;
        updateMgr.removeListener(statusListener);
        // Pending refreshes are dropped while paused; onResume reloads the status instead.
        TaskRunner.remove(updateRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.debug("UpdateProgress", "onResume");
        super.onResume();
        paused = false;
        // The status is reloaded from UpdateHelper because statusListener was removed in onPause
        // and missed any changes. No refresh is scheduled here; the next listener callback brings
        // one.
        this.mStatus = UpdateHelper.getStatus(this);
        if (Logger.isLoggable("UpdateProgress", 3)) {
            Logger.debug("UpdateProgress", "mStatus = " + mStatus);
        }
        updateMgr.addListener(statusListener);
    }

}
