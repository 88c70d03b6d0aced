/*
 * Shows the state of a definitions update and lets the user start one. performAction looks up the
 * update manager, starts a manual update when none is running, and turns on the progress panel.
 * The manager's listener records status and schedules progressRunnable, which redraws the panel
 * through refreshProgressView and retrieveProgressInfo. A forceShowUpdate flag is kept in
 * SettingsStore under "APP" so onResume can keep showing progress for an update that was already
 * under way. The listener is attached in onResume and removed in onStop, and onPause cancels any
 * pending redraw.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.mcs.McsUpdate;
import com.zenrivio.utils.UpdateHelper;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.McsUpdateMgr;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.ixsarix.utils.DateFormatter;

public class VsmUpdate extends FeatureFragment 
{
    /**
     * Text for statusView, set by retrieveProgressInfo; a status that method does not handle
     * leaves the previous text in place.
     */
    private String statusText = null;

    private TextView titleView = null;
    private TextView summaryView = null;
    private TextView statusView = null;
    private ProgressBar progressBar = null;
    private ImageButton cancelButton = null;
    private LinearLayout progressLayout;

    private TextView sdbVersionView = null;
    private TextView lastUpdateDateView = null;
    private TextView lastCheckDateView = null;

    /**
     * Fraction from 0 to 1 of the whole update, scaled to the bar's maximum in
     * refreshProgressView.
     */
    private float progress = 0;
    /**
     * Chooses between drawing the progress panel and hiding it in refreshProgressView;
     * progressRunnable and the lifecycle methods switch it.
     */
    private boolean showProgress = false;

    /**
     * Mirrors the persisted "APP"/"forceShowUpdate" value; when it is set, shouldForceShow reports
     * true for any task.
     */
    private boolean forceShowUpdate = false;

    /**
     * Stamped by onFinished for a shown task; progressRunnable compares it with the current time
     * to decide whether to keep the final result on screen.
     */
    private long lastUpdateTime = Long.MIN_VALUE;
    private McsUpdateMgr updateMgr = null;
    /**
     * Guards against adding updateListener twice when onResume runs again before onStop.
     */
    private boolean listening = false;
    /**
     * Redraw pass, posted through getFragmentManagerForLevel. When the manager has no current
     * update it hides progress, unless lastUpdateTime is less than 1000 ms old. In that case it
     * keeps the panel and runs again after 2000 ms, and by then the gap is over a second, so that
     * pass hides it.
     */
    private final Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            // The fragment may be detached by the time a delayed post runs, and the views and
            // resources would then be unusable.
            if (getActivity() == null)
                return;
           
            if (updateMgr != null) {
                showProgress = (updateMgr.getCurrentUpdate() != null);
            }
            if( ! showProgress) {
                Logger.d("VsmUpdate", "no more updates for progress");
                if (System.currentTimeMillis() - lastUpdateTime < 1000L) {
                    Logger.d("VsmUpdate", "show for another 5 seconds");
                    showProgress = true;
                    int delay = 2000;
                    TaskRunner.postDelayed(this, delay);
                }
                updateSummary();
            }

            refreshProgressView();
        }
        
    };

    private McsUpdateMgr.Status status = McsUpdateMgr.Status.Ready;
    /**
     * Taken from task.isRunning() in the listener; retrieveProgressInfo uses it to pick between
     * the plain result text and the text with the version.
     */
    private boolean updated = false;

    /**
     * Reacts only to tasks that shouldForceShow accepts, so background updates that the user did
     * not ask to see leave the panel alone.
     */
    private McsUpdateMgr.UpdateListener updateListener = new McsUpdateMgr.UpdateListener() {
        
        @Override
        public void onStatusChanged(McsUpdate.Status status) {
            
        }
        
        @Override
        public void onStarted(McsUpdateMgr.UpdateTask task) {
            if(!shouldForceShow(task)) {
                return;
            }
            
            status = task.getStatus();
            updated = task.isRunning();
            // A delay of 0 redraws on the next pass of TaskRunner, so the title switches to the
            // updating label at once.
            getFragmentManagerForLevel(0);
        }
        
        @Override
        public void onFinished(McsUpdateMgr.UpdateTask task, McsUpdate.Result result) {
            if(!shouldForceShow(task)) {
                // For a task that is not shown, only the version and date summary is refreshed,
                // posted through TaskRunner.
                updated = task.isRunning();
                TaskRunner.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        updateSummary();
                    }
                });
            } else {
                status = task.getStatus();
                updated = task.isRunning();
                lastUpdateTime = System.currentTimeMillis();
                // The 200 ms delay, together with the new lastUpdateTime, lets progressRunnable
                // hold the final result on screen for one more pass.
                getFragmentManagerForLevel(200);
            }
            // A finished update ends the forced display, and the cleared flag is saved so a later
            // onResume does not bring the panel back.
            forceShowUpdate = false;
            String s = String.valueOf(forceShowUpdate);
            SettingsStore.getInstance(getActivity()).setValue("APP", "forceShowUpdate", s);
        }
        
        @Override
        public void onCanceled(McsUpdateMgr.UpdateTask task) {
            if(!shouldForceShow(task)) {
                return;
            }
            updated = task.isRunning();
            status = task.getStatus();
            getFragmentManagerForLevel(0);
        }
    };
    
    /**
     * True when forceShowUpdate is set or the request is an UpdateHelper.Request whose command is
     * "UpdateInitial". Any other request type gets reqType "unknown", so only the flag decides for
     * it.
     */
    private boolean shouldForceShow(McsUpdateMgr.UpdateTask task) {
        boolean show = forceShowUpdate;
        
        McsUpdateMgr.UpdateRequest request = task.getRequest();
        if(request != null) {
            String reqType = "unknown";
            if(request instanceof UpdateHelper.Request) {
                reqType = ((UpdateHelper.Request)request).command;
            }
            
            if("UpdateInitial".equals(reqType)) {
                show = true;
            }
        }
        
        return show;
    }
    
    /**
     * sdbVersionView is not null only after onCreateView, and updateMgr must also be set by then,
     * because the version is read from it without a check.
     */
    private void updateSummary() {
        if(sdbVersionView != null)
            sdbVersionView.setText(updateMgr.getVersion());

        if(lastUpdateDateView != null)
            showDate(lastUpdateDateView, "LastUpdateDate");

        if(lastCheckDateView != null)
            showDate(lastCheckDateView, "LastCheckDate");

    }
    
    /**
     * Uses the views found in onCreateView, so it must not run before that. Ready and the three
     * end states get the "update now" title, and every other status gets the "updating" title.
     */
    private void refreshProgressView() 
    {
        if (McsUpdateMgr.Status.Ready == status || McsUpdateMgr.Status.Canceled == status
            || McsUpdateMgr.Status.Failed == status || McsUpdateMgr.Status.Succeeded == status) {
            titleView.setText(R.string.vsm_str_menu_item_update_now);
        } else {
            titleView.setText(R.string.vsm_str_updating);
        }

        if (showProgress) {
            retrieveProgressInfo(status);

            if (statusText != null) {
                statusView.setText(statusText);
                statusView.setVisibility(View.VISIBLE);
            }

            // For example, progress 0.5 on a bar whose maximum is 100 sets the bar to 50.
            progressBar.setProgress((int) (progress * progressBar
                    .getMax()));

            progressBar.setVisibility(View.VISIBLE);
            
            if (McsUpdateMgr.Status.Connecting == status
                || McsUpdateMgr.Status.Downloading == status) {
                cancelButton.setVisibility(View.VISIBLE);
                // A new click listener is attached on every redraw while the status is Connecting
                // or Downloading.
                cancelButton
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // status may have moved on since the listener was attached, so it
                                // is checked again when the click happens.
                                if (McsUpdateMgr.Status.Connecting != status
                                    && McsUpdateMgr.Status.Downloading != status) {
                                    if(Logger.isLoggable("VsmUpdate", 3)) Logger.d("VsmUpdate", "ignore cancel action mStatus: " + status);
                                    return;
                                }
                                
                                if (updateMgr != null) {
                                    McsUpdateMgr.UpdateConfirmListener c = new McsUpdateMgr.UpdateConfirmListener() {
                                        @Override
                                        public boolean onConfirm(McsUpdateMgr.UpdateTask task,
                                                boolean downloadSucc) {
                                            return downloadSucc;
                                        }
                                    };
                                    // The confirm listener returns downloadSucc unchanged. The
                                    // status is then read back from UpdateHelper, and the panel is
                                    // redrawn at once.
                                    updateMgr.checkUpdate(c, true);

                                    status = UpdateHelper.getStatus(getActivity());
                                    getFragmentManagerForLevel(0);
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
     * Maps each status to a label and a fixed point on the bar: Ready 0, Connecting 0.05,
     * Downloading 0.25 to 0.75, Installing and Canceling 0.75, end states 1.0.
     */
    private void retrieveProgressInfo(McsUpdateMgr.Status status) {
        if(Logger.isLoggable("VsmUpdate", 3)) {
            Logger.d("VsmUpdate", "retrieveProgressInfo status is " + status);
            Logger.d("VsmUpdate", "retrieveProgressInfo mUpdated is " + updated);
        }

        if (status == McsUpdateMgr.Status.Ready) {
            statusText = getString(R.string.vsm_str_update_status_connecting);
            progress = 0.00f;
        } else if (status == McsUpdateMgr.Status.Connecting) {
            statusText = getString(R.string.vsm_str_update_status_connecting);
            progress = 0.05f;
        } else if (status == McsUpdateMgr.Status.Downloading) {
            statusText = getString(R.string.vsm_str_update_status_downloading);
            // The download part fills the middle half of the bar. For example, if
            // getDownloadProgress returns 0.5, progress becomes 0.25 + 0.25 = 0.5.
            progress = 0.25f + UpdateHelper.getDownloadProgress(getActivity()) * 0.5f;
        } else if (status == McsUpdateMgr.Status.Installing) {
            statusText = getString(R.string.vsm_str_update_status_installing);
            progress = 0.75f;
        } else if (status == McsUpdateMgr.Status.Canceling) {
            statusText = getString(R.string.vsm_str_update_status_canceling);
            progress = 0.75f;
        } else if (status == McsUpdateMgr.Status.Canceled) {
            if (!updated) {
                statusText = getString(R.string.vsm_str_update_result_canceled);
            } else {
                String ver = updateMgr.getVersion();
                // The version is passed as a format argument to the string resource, while the
                // Succeeded case appends it after the text.
                statusText = getString(R.string.vsm_str_update_result_canceled_new, ver);
            }
            progress = 1.0f;
        } else if (status == McsUpdateMgr.Status.Failed) {
            if (!updated) {
                statusText = getString(R.string.vsm_str_update_result_failed);
            } else {
                String ver = updateMgr.getVersion();
                statusText = getString(R.string.vsm_str_update_result_failed_new, ver);
            }
            progress = 1.0f;
        } else if (status == McsUpdateMgr.Status.Succeeded) {
            String ver = updateMgr.getVersion();
            if (!updated) {
                statusText = getString(R.string.vsm_str_update_result_no_new_package);
            } else {
                statusText = getString(R.string.vsm_str_update_result_new_package)
                        + ver;
            }
            progress = 1.0f;
        }
    }
    
    /**
     * Reads the source, target, scope and options from SettingsStore and starts an "UpdateManual"
     * request with no extra listener. updateMgr must be set before this call; performAction checks
     * it before calling.
     */
    private void startManualUpdate() {
        getFragmentManagerForLevel(0);

        SettingsStore settings = SettingsStore.getInstance(getActivity().getApplicationContext());
        McsUpdateMgr.UpdateRequest req = new UpdateHelper.Request("UpdateManual", 2,
                settings.getUpdateSource(),
                settings.getUpdateTarget(),
                settings.getUpdateScope(),
                settings.getUpdateOptions(),
                null);
        updateMgr.startUpdate(req, null);
    }
    
    /**
     * Removes any pending progressRunnable before posting it again, so only one redraw is queued,
     * and it runs after level milliseconds.
     */
    private void getFragmentManagerForLevel(int level) {
        TaskRunner.removeCallbacks(progressRunnable);
        TaskRunner.postDelayed(progressRunnable, level);
    }

    @Override
    protected void onInitialize(android.content.Context context)
    {
        // Sets the inherited layout resource and disabled icon for this feature.
        super.onInitialize(context);

        layoutResId = R.layout.update_progress_fragment;
        
        disabledIcon = R.drawable.vsm_mss_update_disabled;
    }
    
    /**
     * Reads the stored timestamp under "UPDATE" with the given key and shows either the "never
     * updated" text or the formatted date. A stored value that is not numeric makes Long.valueOf
     * throw NumberFormatException.
     */
    private void showDate(TextView tv, String type) {
        Context context = getActivity();
        if (context != null) {
            SettingsStore settings = SettingsStore.getInstance(
                    context.getApplicationContext());
            String time = settings.getValue("UPDATE", type);
            // this default timestamp means no update has been recorded yet
            if (time == null || ( time.equals( "1318818380000" ) ) )
            {
                tv.setText(context.getResources().getString(
                        R.string.vsm_str_update_never_update));
            } else
            {
            tv.setText(DateFormatter.format(context, Long.valueOf(time)));
            }
        }
    }

    @Override
    public void onResume()
    {
        Logger.d("VsmUpdate", "onResume");
        super.onResume();

        // Restores the flag saved by performAction or onFinished. A task that is still running
        // keeps the panel visible, and when no task is running the flag is cleared and saved
        // again.
        forceShowUpdate = SettingsStore.getInstance(
                getActivity()).getBoolean("APP", "forceShowUpdate", false);
        if (updateMgr != null) {
            McsUpdateMgr.UpdateTask ut = updateMgr.getCurrentUpdate();
            if(ut != null) {
                if(shouldForceShow(ut)) {
                    showProgress = true;
                }
            } else {
                forceShowUpdate = false;
                showProgress = false;
                String s = String.valueOf(forceShowUpdate);
                SettingsStore.getInstance(getActivity()).setValue("APP", "forceShowUpdate", s);
            }
                        
            if(showProgress) {
                // The stored status may be stale after a pause, so the current one is read from
                // UpdateHelper before the redraw.
                status = UpdateHelper.getStatus(getActivity());
            }
        }
        
        refreshProgressView();
        // updateMgr is looked up in onActivityCreated or performAction; while it is null, no
        // listener is added.
        if( ! listening && updateMgr != null) {
            updateMgr.addListener(updateListener);
            listening = true;
        }
    }
    
    /**
     * Runs when the user picks this feature. It starts an update when none is running and
     * otherwise only redraws. The forced flag is saved, so a recreated fragment keeps the panel.
     * It returns true even when no activity or manager is available.
     */
    @Override
    public boolean performAction()
    {
        Activity activity = getActivity();
        if(activity != null) {
            SdkRegistry reg = SdkRegistry.getInstance(activity.getApplicationContext());
            updateMgr = (McsUpdateMgr) reg.getService("sdk:McsUpdateMgr");
            if(updateMgr != null) {
                if(updateMgr.getCurrentUpdate() == null) {
                    startManualUpdate();
                } else {
                    getFragmentManagerForLevel(0);
                }
                
                status = UpdateHelper.getStatus(activity);
                // Checked again after startManualUpdate, so a request that has just started also
                // turns the panel on.
                if(updateMgr.getCurrentUpdate() != null) {
                    showProgress = true;
                    forceShowUpdate = true;
                    String s = String.valueOf(forceShowUpdate);
                    SettingsStore.getInstance(getActivity()).setValue("APP", "forceShowUpdate", s);
                    
                }

                refreshProgressView();
            }
        }
        
        // Runs whether or not an update was started.
        sendReportIfEnabled();

        return true;
    }
    
    @Override
    public void onStop() {
        super.onStop();
        if(updateMgr != null) {
            // Paired with the addListener call in onResume, and listening is reset so the next
            // resume adds the listener again.
            updateMgr.removeListener(updateListener);
            listening = false;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // The layout comes from the base class, which uses the layoutResId set in onInitialize;
        // the ids looked up below must be present in it.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        titleView = (TextView) view.findViewById(R.id.title);
        summaryView = (TextView) view.findViewById(R.id.summary);
        statusView = (TextView) view.findViewById(R.id.status);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        cancelButton = (ImageButton) view.findViewById(R.id.cancel_button);
        progressLayout = (LinearLayout) view.findViewById(R.id.progress_layout);

        sdbVersionView = (TextView) view.findViewById(R.id.id_update_sdb_ver);
        lastUpdateDateView = (TextView) view.findViewById(R.id.id_update_last_update_date);
        lastCheckDateView = (TextView) view.findViewById(R.id.id_update_last_check_date);

        summaryView.setText(getActivity().getResources().getString(
                R.string.vsm_str_virus_definition_summary));
        summaryView.setVisibility(View.VISIBLE);

        // The progress panel starts hidden, and refreshProgressView shows it only while
        // showProgress is set.
        statusView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onPause() {
        Logger.d("VsmUpdate", "onPause");
        // Cancelling the queued redraw first keeps progressRunnable from showing the panel again
        // after it is hidden here.
        TaskRunner.removeCallbacks(progressRunnable);
        showProgress = false;
        refreshProgressView();
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.d("VsmUpdate", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        updateBackground(R.drawable.bg_entry, 1);
        SdkRegistry reg = SdkRegistry.getInstance(getActivity().getApplicationContext());
        // The manager is looked up here so that onResume, which runs later, can attach the
        // listener and read the current update.
        updateMgr = (McsUpdateMgr) reg.getService("sdk:McsUpdateMgr");
        if(updateMgr != null) {
            updateSummary();
        }
    }

    @Override
    public void onLicenseChanged()
    {
        super.onLicenseChanged();
    }
}
