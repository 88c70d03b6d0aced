/*
 * Shows the signature database version, the last update and last check dates, and the progress of
 * an update task from the update manager. A tap on the progress area starts a manual update when
 * none is running, or shows the one that is running. Listener callbacks update the shared status
 * and updated fields, then call postProgressUpdate. That schedules progressRunnable, which decides
 * whether progress stays visible, refreshes the dates once no task is running, and calls
 * initRebuildTask to redraw. Progress is shown for tasks named "UpdateInitial" or, via
 * forceShowUpdate, for any task while the flag is set. The flag is mirrored in settings under
 * APP/forceShowUpdate so it survives a pause. The listener is added once in onResume and removed
 * in onDestroy.
 */
package com.zenrivio.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.mcs.McsUpdate;
import com.zenrivio.utils.UpdateHelper;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.McsUpdateMgr;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.ixsarix.utils.DateFormatter;

public class VSMUpdateActivity extends BaseActivity implements View.OnClickListener, LicenseListener {
    private static final String LOG_FOR_UPDATE = "VsmUpdate";

    private LinearLayout progressLayout;
    /**
     * Text last chosen by retrieveProgressInfo; it keeps its previous value if the status matches
     * no branch.
     */
    private String statusMessage = null;
    private TextView titleView = null;
    private TextView summaryView = null;
    private TextView statusView = null;
    private ProgressBar progressBar = null;
    private ImageButton cancelButton = null;
    private TextView sdbVersionView = null;
    private TextView lastUpdateView = null;
    private TextView lastCheckView = null;

    RelativeLayout progressBarLayout = null;
    /**
     * Fraction from 0 to 1 set by retrieveProgressInfo and scaled to the progress bar maximum in
     * initRebuildTask.
     */
    private float progress = 0.0f;
    /**
     * Decides whether initRebuildTask shows or hides the progress widgets; onPause clears it and
     * onResume recomputes it.
     */
    private boolean showProgress = false;
    /**
     * Makes shouldShowUpdate accept any task; it is set by a tap during a running task and cleared
     * when any task finishes.
     */
    private boolean forceShowUpdate = false;
    /**
     * Time at which a shown task finished, set in onFinished; progressRunnable compares it with
     * the current time.
     */
    private long lastUpdateTime = Long.MIN_VALUE;

    TextView titleProgressView = null;

    /**
     * Looked up from SdkRegistry in redirectToOnboardingIfNeeded and onClick; while it is null,
     * the update paths that depend on it are skipped.
     */
    private McsUpdateMgr updateMgr = null;
    /**
     * Guards onResume so the update listener is added only once until onDestroy removes it.
     */
    private boolean listenerRegistered = false;
    /**
     * Runs through TaskRunner after postProgressUpdate. It first refreshes showProgress from
     * whether a task is current; if the manager is null, the previous value is kept.
     */
    private final Runnable progressRunnable =  new Runnable() {
        @Override
        public void run() {

            if(updateMgr != null){
                McsUpdateMgr.UpdateTask update = updateMgr.getCurrentUpdate();
                showProgress = update != null;
            }

            if(!showProgress){
                Logger.debug(LOG_FOR_UPDATE, "no more updates for progress");


                // Example: onFinished records time t and posts this run for t+200. Since 200 <
                // 1000, progress stays visible and the run repeats at about t+2200. At that point
                // 2200 ≥ 1000, so progress is hidden, unless a task has started again by then.
                if(System.currentTimeMillis() - lastUpdateTime < 1000){
                    Logger.debug(LOG_FOR_UPDATE, "show for another 5 seconds");

                    showProgress = true;
                    TaskRunner.postDelayed(progressRunnable, 2000);
                }

                // With no current task, the version and dates may have changed, so they are
                // re-read.
                refreshUpdateInfo();
            }

            // Redraws on every run, whether progress is showing or not.
            initRebuildTask();
        }
    };
    /**
     * Last known update status, read from callbacks or from UpdateHelper; Ready until one arrives.
     */
    private McsUpdateMgr.Status status = McsUpdateMgr.Status.Ready;

    /**
     * task.isRunning() at the last callback; retrieveProgressInfo uses it to choose between the
     * plain result messages and the ones that include the version.
     */
    private boolean updated = false;

    private McsUpdateMgr.UpdateListener updateListener = new McsUpdateMgr.UpdateListener() {
        @Override
        public void onStatusChanged(McsUpdate.Status status) {
        }

        @Override
        public void onStarted(McsUpdateMgr.UpdateTask task) {
            // Only tasks that pass shouldShowUpdate change status or redraw progress; other
            // finished tasks only refresh the version and dates.
            if(shouldShowUpdate(task)){
                status = task.getStatus();
                updated = task.isRunning();

                postProgressUpdate(0);
            }
        }

        @Override
        public void onFinished(McsUpdateMgr.UpdateTask task, McsUpdate.Result result) {
            if(shouldShowUpdate(task)){
                status = task.getStatus();
                updated = task.isRunning();

                lastUpdateTime = System.currentTimeMillis();

                // The 200 ms delay, together with the 1000 ms window in progressRunnable, keeps
                // the final result visible briefly after the task ends.
                postProgressUpdate(200);
            }else{
                updated = task.isRunning();
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshUpdateInfo();
                    }
                });
            }
            // Any finished task clears the force flag both in memory and in settings, so a later
            // unrelated update is not displayed.
            forceShowUpdate = false;
            SettingsStore.getInstance(VSMUpdateActivity.this)
                    .setString("APP",
                            "forceShowUpdate",
                            String.valueOf(forceShowUpdate));
        }

        @Override
        public void onCanceled(McsUpdateMgr.UpdateTask task) {
            if(shouldShowUpdate(task)){
                updated = task.isRunning();
                status = task.getStatus();

                postProgressUpdate(0);
            }
        }
    };

    /**
     * Sets the last date shown in the update screen
     * @param dateView view that shows the date
     * @param name name of the stored date setting
     */
    private void setLastDateText(TextView dateView, String name) {
        final Context ctx = this;
        if (ctx == null) {
            return;
        }
        // Dates are read as strings from the "UPDATE" group under the given name.
        SettingsStore settings = SettingsStore.getInstance(ctx.getApplicationContext());
        String dateTime = settings.getString("UPDATE", name);
        // a missing value or the value 1318818380000 is shown as "never updated"
        if ((dateTime == null) || dateTime.equals("1318818380000")) {
            dateView.setText(getResources().getString(R.string.vsm_str_update_never_update));
        } else {
            // Any other stored value is parsed as a decimal count of milliseconds and formatted by
            // DateFormatter.
            long time = Long.valueOf(dateTime).longValue();
            dateView.setText(DateFormatter.format(this, time));
        }
    }

    /**
     * Maps a status to a message and a progress fraction. Ready is 0, Connecting is 0.05,
     * Installing and Canceling are 0.75, and every finished state is 1.0. Downloading moves from
     * 0.25 to 0.75: a download progress of 0.4 gives 0.25 + 0.5 × 0.4 = 0.45. The version-bearing
     * branches read the version from updateMgr.
     */
    private void retrieveProgressInfo(McsUpdateMgr.Status status) {
        if(Logger.isLoggable(LOG_FOR_UPDATE, 3)){
            Logger.debug(LOG_FOR_UPDATE, "retrieveProgressInfo status is " + status);
            Logger.debug(LOG_FOR_UPDATE, "retrieveProgressInfo mUpdated is " + updated);
        }

        if (status == McsUpdateMgr.Status.Ready) {
            statusMessage = getString(R.string.vsm_str_update_status_connecting);
            progress = 0.0f;
        } else if (status == McsUpdateMgr.Status.Connecting) {
            statusMessage = getString(R.string.vsm_str_update_status_connecting);
            progress = 0.05f;
        } else if (status == McsUpdateMgr.Status.Downloading) {
            statusMessage = getString(R.string.vsm_str_update_status_downloading);
            progress = 0.25f + 0.5f * UpdateHelper.getDownloadProgress(this);
        } else if (status == McsUpdateMgr.Status.Installing) {
            statusMessage = getString(R.string.vsm_str_update_status_installing);
            progress = 0.75f;
        } else if (status == McsUpdateMgr.Status.Canceling) {
            statusMessage = getString(R.string.vsm_str_update_status_canceling);
            progress = 0.75f;
        } else if (status == McsUpdateMgr.Status.Canceled) {
            if (!updated) {
                statusMessage = getString(R.string.vsm_str_update_result_canceled);
            } else {
                String version = updateMgr.getVersion();
                statusMessage = getString(R.string.vsm_str_update_result_canceled_new, version);
            }

            progress = 1.0f;
        } else if (status == McsUpdateMgr.Status.Failed) {
            if (!updated) {
                statusMessage = getString(R.string.vsm_str_update_result_failed);
            } else {
                String version = updateMgr.getVersion();
                statusMessage = getString(R.string.vsm_str_update_result_failed_new, version);
            }

            progress = 1.0f;
        } else if (status == McsUpdateMgr.Status.Succeeded) {
            String version = updateMgr.getVersion();
            if (!updated) {
                statusMessage = getString(R.string.vsm_str_update_result_no_new_package);
            } else {
                // The version is appended directly to the new-package message rather than passed
                // as a format argument.
                statusMessage = getString(R.string.vsm_str_update_result_new_package) + version;
            }

            progress = 1.0f;
        }
    }

    /**
     * True when forced, or when the task's request is an UpdateHelper.Request named
     * "UpdateInitial". Other request types resolve to "unknown", and a null request leaves the
     * forced value as the result.
     */
    private boolean shouldShowUpdate(McsUpdateMgr.UpdateTask task){
        boolean result = forceShowUpdate;
        McsUpdateMgr.UpdateRequest request = task.getRequest();
        if(request != null && "UpdateInitial".equals(request instanceof UpdateHelper.Request ? ((UpdateHelper.Request)request).name : "unknown")){
            result = true;
        }
        return result;
    }

    /**
     * Cancels any pending run of progressRunnable before posting a new one with the given delay.
     */
    private void postProgressUpdate(int delayMillis){
        TaskRunner.cancel(progressRunnable);
        TaskRunner.postDelayed(progressRunnable, delayMillis);
    }

    /**
     * Fills only the views that exist; the two date views read the LastUpdateDate and
     * LastCheckDate settings.
     */
    private void refreshUpdateInfo() {
        if (sdbVersionView != null) {
            String version = updateMgr.getVersion();
            sdbVersionView.setText(version);
        }

        if (lastUpdateView != null) {
            setLastDateText(lastUpdateView, "LastUpdateDate");
        }

        if (lastCheckView != null) {
            setLastDateText(lastCheckView, "LastCheckDate");
        }
    }

    /**
     * Shows the idle title for Ready and the three finished states and the "updating" title
     * otherwise, then shows or hides the progress widgets according to showProgress.
     */
    private void initRebuildTask() {
        if(McsUpdateMgr.Status.Ready == status
                || McsUpdateMgr.Status.Canceled == status
                || McsUpdateMgr.Status.Failed == status
                || McsUpdateMgr.Status.Succeeded == status){
            titleProgressView.setText(R.string.analytics_security_scan_update_virus_label);
        }else{
            titleProgressView.setText(R.string.vsm_str_updating);
        }

        if (showProgress) {
            retrieveProgressInfo(status);
            if (statusMessage != null) {
                statusView.setText(statusMessage);
                statusView.setVisibility(View.VISIBLE);
            }

            // For example, a progress of 0.45 with a maximum of 100 sets the bar to 45; the cast
            // truncates.
            progressBar.setProgress((int) (progress * progressBar.getMax()));
            progressBar.setVisibility(View.VISIBLE);

            // Cancel is offered only while connecting or downloading. The click handler checks the
            // status again at tap time, because it may have moved on since the button was shown.
            if ((McsUpdateMgr.Status.Connecting == status)
                    || (McsUpdateMgr.Status.Downloading == status)) {
                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(McsUpdateMgr.Status.Connecting == status
                                || McsUpdateMgr.Status.Downloading == status){

                            if(updateMgr != null){
                                // The confirm listener returns the cancel argument it is given,
                                // and true is passed as the second argument. The status is then
                                // re-read and a redraw is posted at once.
                                updateMgr.checkUpdate(new McsUpdateMgr.UpdateConfirmListener() {
                                    @Override
                                    public boolean onConfirm(McsUpdateMgr.UpdateTask task, boolean cancel) {
                                        return cancel;
                                    }
                                }, true);

                                status = UpdateHelper.getStatus(VSMUpdateActivity.this);
                                VSMUpdateActivity.this.postProgressUpdate(0);
                            }
                        }else{
                            if(Logger.isLoggable(LOG_FOR_UPDATE, 3)){
                                Logger.debug(LOG_FOR_UPDATE, "ignore cancel action mStatus: " + String.valueOf(status));
                            }
                        }
                    }
                });
            } else {
                cancelButton.setVisibility(View.INVISIBLE);
            }
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a redraw, then starts a request named "UpdateManual" built from the stored update
     * source, target, scope and options. That name does not match "UpdateInitial", so its progress
     * shows only because onClick sets forceShowUpdate.
     */
    private void startManualUpdate() {
        postProgressUpdate(0);

        SettingsStore settings = SettingsStore.getInstance(getApplicationContext());
        UpdateHelper.Request mMCSRequest = new UpdateHelper.Request("UpdateManual", 2, settings.getUpdateSource(), settings.getUpdateTarget(), settings.getUpdateScope(),
                settings.getUpdateOptions(), null);
        updateMgr.startUpdate(mMCSRequest, null);
    }

    /**
     * Looks up the update manager and, if it is present, fills in the version and dates; onCreate
     * calls this after all views are found.
     */
    public void redirectToOnboardingIfNeeded() {
        Logger.debug(LOG_FOR_UPDATE, "onActivityCreated");
        updateMgr = (McsUpdateMgr) SdkRegistry.getInstance(getApplicationContext()).getSdk("sdk:McsUpdateMgr");
        if(updateMgr != null){
            refreshUpdateInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the progress area is registered with this listener, in onCreate.
        if ((v == progressBarLayout)) {
            if (this == null) {
                return;
            }
            // Looked up again on each tap, so a manager that was missing at onCreate can still be
            // picked up later.
            updateMgr = (McsUpdateMgr) SdkRegistry.getInstance(getApplicationContext()).getSdk("sdk:McsUpdateMgr");

            if(updateMgr != null){
                if(null == updateMgr.getCurrentUpdate()){
                    startManualUpdate();
                }else{
                    postProgressUpdate(0);
                }

                // When a task is current after the tap, progress is forced visible and the flag is
                // saved so onResume keeps showing it.
                status = UpdateHelper.getStatus(this);
                if(null != updateMgr.getCurrentUpdate()) {
                    showProgress = true;
                    forceShowUpdate = true;
                    SettingsStore.getInstance(this)
                            .setString("APP",
                                    "forceShowUpdate",
                                    String.valueOf(forceShowUpdate));
                }

                initRebuildTask();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vsmupdate);

        titleView = (TextView) findViewById(R.id.title);
        summaryView = (TextView) findViewById(R.id.summary);
        statusView = (TextView) findViewById(R.id.status);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        cancelButton = (ImageButton) findViewById(R.id.cancel_button);
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        sdbVersionView = (TextView) findViewById(R.id.id_update_sdb_ver);
        lastUpdateView = (TextView) findViewById(R.id.id_update_last_update_date);
        lastCheckView = (TextView) findViewById(R.id.id_update_last_check_date);
        progressBarLayout = (RelativeLayout) findViewById(R.id.progress_bar_layout);
        titleProgressView = (TextView)findViewById(R.id.title_progress);

        // Every progress widget starts hidden, and the summary is never shown, until
        // initRebuildTask decides what is visible.
        progressBarLayout.setOnClickListener(this);

        summaryView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);

        redirectToOnboardingIfNeeded();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        if(updateMgr != null){
            // The listener is removed only here, paired with the one-time add in onResume.
            updateMgr.removeListener(updateListener);
            listenerRegistered = false;
        }
    }
    @Override
    public void onLicenseChanged() {
        // Hides the summary view from a posted task when the license changes.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (VSMUpdateActivity.this == null) {
                    return;
                }
                summaryView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onPause(){
        Logger.debug(LOG_FOR_UPDATE, "onPause");

        // Drops any pending redraw and hides progress before the pause; onResume works out
        // visibility again.
        TaskRunner.cancel(progressRunnable);
        showProgress = false;
        initRebuildTask();
        super.onPause();
    }

    @Override
    public void onResume(){
        Logger.debug(LOG_FOR_UPDATE, "onResume");
        super.onResume();

        // Restores the saved force flag. If no task is current, the flag and showProgress are
        // cleared and the cleared flag is saved.
        forceShowUpdate = SettingsStore.getInstance(this)
                .getBoolean("APP",
                        "forceShowUpdate", false);

        if(updateMgr != null){
            McsUpdateMgr.UpdateTask update = updateMgr.getCurrentUpdate();
            if(null != update){
                if(shouldShowUpdate(update)){
                    showProgress = true;
                }
            }else{
                forceShowUpdate = false;
                showProgress = false;
                SettingsStore.getInstance(this)
                        .setString("APP",
                                "forceShowUpdate",
                                String.valueOf(forceShowUpdate));
            }
            // The status is refreshed from UpdateHelper only when progress will be shown.
            if(showProgress){
                status = UpdateHelper.getStatus(this);
            }
        }


        initRebuildTask();

        // Added after the first redraw and only once; onDestroy removes it.
        if(!listenerRegistered && updateMgr != null){
            updateMgr.addListener(updateListener);
            listenerRegistered = true;
        }
    }
}
