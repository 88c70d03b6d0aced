/*
 * Turns incoming broadcasts into QuaveVexIntents values and defers the work. handleBroadcast
 * filters out unknown actions, and each subclass's onHandleIntent picks which values to act on and
 * calls startHandling. startHandling either schedules a delayed job for VFWSchedulerService or
 * starts VZWService with an intent built from the value. The job id chosen in scheduleJob is the
 * link to VFWSchedulerService, which maps it back through VZWSAndroidJob.
 */
package com.zenrivio.verizon.receivers;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.util.Log;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseReceiver;
import com.zenrivio.verizon.services.VFWSchedulerService;
import com.zenrivio.verizon.services.VZWSAndroidJob;
import com.zenrivio.verizon.services.VZWService;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Maps broadcast actions to QuaveVexIntents and hands the known ones to subclasses; on API 26 and
 * above the work runs as a JobScheduler job, below that as a started VZWService.
 */
public abstract class VZWBaseReceiver extends BaseReceiver {

    /**
     * Called only with a non-null value. Subclasses decide which values to forward to
     * startHandling and ignore the rest.
     */
    protected abstract void onHandleIntent(Context context, QuaveVexIntents action);

    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        final String className = this.getClass().getSimpleName();

        if (Logger.isLoggable(className, Log.DEBUG)) {
            Logger.debug(className, "Intent: " + intent);
        }

        // Actions not listed in QuaveVexIntents give null here and are dropped without reaching
        // onHandleIntent.
        final QuaveVexIntents quaveVexIntent = QuaveVexIntents.fromString(intent.getAction());

        if (quaveVexIntent != null) {
            Logger.debug(className, "Intent action is listed in QuaveVexIntents, so handle it");
            onHandleIntent(context, quaveVexIntent);
        } else {
            Logger.debug(className, "Intent action is NOT listed in QuaveVexIntents, so ignore it");
        }
    }

    /**
     * A null value does nothing. Below API 26, setClass redirects the intent from createIntent to
     * VZWService while keeping its action, so VZWService can switch on that action again.
     */
    protected void startHandling(QuaveVexIntents quaveVexIntents, Context context) {
        if (quaveVexIntents != null) {
            Logger.debug(this.getClass().getSimpleName(), "Starting service to handle intent: " + quaveVexIntents);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                scheduleJob(quaveVexIntents, context);
            } else {
                Intent startServiceIntent = quaveVexIntents.createIntent(context);
                startServiceIntent.setClass(context, VZWService.class);

                context.startService(startServiceIntent);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void scheduleJob(QuaveVexIntents quaveVexIntents, Context context) {

        // Rebuilds the value from the action of the intent that createIntent produces, instead of
        // switching on the argument directly, so the chosen case follows that action.
        QuaveVexIntents intents = QuaveVexIntents.fromString(quaveVexIntents.createIntent(context).getAction());
        // Values with no case below keep jobId at -1 and are still built and scheduled with that
        // id.
        int jobId = -1;
        String action = null;
        switch(intents){
            case SYS_BOOT_COMPLETED:
                jobId = VZWSAndroidJob.HANDLE_SYS_BOOT_COMPLETED.getId();
                break;

            case EULA_REJECT_NOTIFICATION:
                jobId = VZWSAndroidJob.HANDLE_EULA_REJECT_NOTIFICATION.getId();
                break;

            case POST_TRIAL_EXPIRY_NOTIFICATION:
                jobId = VZWSAndroidJob.HANDLE_POST_TRIAL_EXPIRY_NOTIFICATION.getId();
                break;

            case EULA_ACCEPT_NOTIFICATION:
                jobId = VZWSAndroidJob.HANDLE_EULA_ACCEPT_NOTIFICATION.getId();
                break;

            case REMIND_ME_LATER_NOTIFICATION:
                jobId = VZWSAndroidJob.HANDLE_REMIND_ME_LATER_NOTIFICATION.getId();
                break;

            case OOBE_RETRY_BROADCAST:
                jobId = VZWSAndroidJob.HANDLE_OOBE_RETRY_BROADCAST.getId();
                break;

            case ACTION_SIM_STATE_CHANGED:
                jobId = VZWSAndroidJob.HANDLE_ACTION_SIM_STATE_CHANGED.getId();
                break;

            // Only this case records the action in the job extras. VFWSchedulerService reads it
            // back to recreate the intent it hands to the SUW handler.
            case SUW_COMPLETED:
                action = quaveVexIntents.createIntent(context).getAction();
                jobId = VZWSAndroidJob.HANDLE_SUW_COMPLETED.getId();
                break;
            default:
                break;
        }

        ComponentName componentName = new ComponentName(context,VFWSchedulerService.class);
        JobInfo.Builder jobBuilder = new JobInfo.Builder(jobId,componentName);
        // The job runs no sooner than 1000 ms after scheduling; a broadcast handled at time t
        // gives a job that starts at t plus one second at the earliest.
        jobBuilder.setMinimumLatency(1000);

        if(action != null) {
            PersistableBundle persistableBundle = new PersistableBundle();
            persistableBundle.putString("action", action);
            jobBuilder.setExtras(persistableBundle);
        }

        JobScheduler mJobScheduler = context.getSystemService(JobScheduler.class);
        // JobScheduler replaces a pending job that has the same id, so two quick broadcasts of one
        // kind leave a single scheduled job.
        mJobScheduler.schedule(jobBuilder.build());
    }
}
