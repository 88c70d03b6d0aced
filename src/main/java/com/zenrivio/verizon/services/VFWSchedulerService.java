/*
 * Runs the deferred work that VZWBaseReceiver schedules on API 26 and above. onStartJob pulls the
 * optional action string from the job extras and hands it, with the job id, to JobRunnable on
 * BackgroundExecutor. JobRunnable maps the id back to VZWSAndroidJob and calls the matching
 * notifier, retry handler or setup-wizard flow. The handle methods match those in VZWService, so
 * both paths do the same work for each event.
 */
package com.zenrivio.verizon.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;
import android.util.Log;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.notifications.EulaRejectNotifier;
import com.zenrivio.verizon.notifications.GracePeriodNotifier;
import com.zenrivio.verizon.notifications.RemindMeLaterNotifier;
import com.zenrivio.verizon.notifications.UpellNotifier;
import com.zenrivio.verizon.sim.SimChangeNotifier;
import com.zenrivio.verizonoobe.OobeRetryHandler;
import com.zenrivio.verizonoobe.SuwCompleteStore;
import com.zenrivio.verizonoobe.registration.flow.OobeRegistrationFlow;
import com.ixsarix.utils.QuaveVexIntents;

public class VFWSchedulerService extends JobService {

    private static final String TAG = VFWSchedulerService.class.getSimpleName();

    @Override
    public boolean onStartJob (JobParameters jobParams) {
        // Only SUW_COMPLETED jobs are scheduled with extras; for every other job, action stays
        // null.
        final PersistableBundle bundle = jobParams.getExtras();
        String action = null;
        if(bundle != null) {
            action = bundle.getString("action");
        }
        BackgroundExecutor.execute(new JobRunnable(jobParams.getJobId(), this, action));
        // Returning false tells JobScheduler the job is already finished. It therefore keeps no
        // wakelock for the background work queued above.
        return false;
    }

    @Override
    public boolean onStopJob (JobParameters jobParams) {
        // False asks JobScheduler not to reschedule a job it stops.
        return false;
    }

    private void handlePostTrialExpiry() {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "Handling post trial expiry notification");
        }

        // Uses the service itself as context, while the other handlers take the application
        // context.
        new GracePeriodNotifier(this).execute();
    }

    private void handleSimStateChanged(Context appContext) {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "Handling SIM state changed");
        }
        new SimChangeNotifier(appContext).execute();
    }

    /**
     * Stores the SUW broadcast data first and then starts the registration flow, in that order.
     */
    private void handleSuwCompleted(Context appContext, Intent intent) {

        Logger.debug(TAG, "SUW complete broadcast received. Store boradcast info.");

        new SuwCompleteStore(appContext, intent).execute();

        Logger.debug(TAG, "Trigger SPStubOOBE registration flow.");
        new OobeRegistrationFlow(appContext).execute();
    }


    private void handleEulaReject(Context appContext, boolean isSystemBooted) {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "Handling EULA reject notification, system booted: " + isSystemBooted);
        }

        new EulaRejectNotifier(appContext, isSystemBooted).execute();
    }

    private void handleEulaAccept(Context appContext, boolean isSystemBooted) {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "Handling upell notification, system booted: " + isSystemBooted);
        }

        new UpellNotifier(appContext, isSystemBooted).execute();
    }

    private void handleRemindMeLater(Context appContext, boolean isSystemBooted) {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "Handling upell notification, system booted: " + isSystemBooted);
        }

        new RemindMeLaterNotifier(appContext, isSystemBooted).execute();
    }

    /**
     * Carries the job id, the application context and the optional action over to the background
     * thread.
     */
    private class JobRunnable implements Runnable {

        private final int jobId;
        private final Context appContext;
        private final String action;

        JobRunnable(int jobId, Context context, String action) {
            this.jobId = jobId;
            this.appContext = context.getApplicationContext();
            this.action = action;
        }

        @Override
        public void run() {
            // scheduleJob takes these ids from VZWSAndroidJob.getId, so fromId turns them back
            // into the same constants; for example, 50007 gives HANDLE_SUW_COMPLETED.
            final VZWSAndroidJob quaveVexJob = VZWSAndroidJob.fromId(jobId);
            switch (quaveVexJob) {

                // After boot, the three notifiers that take a boot flag get true, then post-trial
                // expiry and the OOBE retry run, in this order.
                case HANDLE_SYS_BOOT_COMPLETED:
                    handleEulaReject(appContext, true);
                    handleEulaAccept(appContext, true);
                    handleRemindMeLater(appContext,true);
                    handlePostTrialExpiry();
                    OobeRetryHandler.getInstance(appContext).execute();
                    break;

                case HANDLE_EULA_REJECT_NOTIFICATION:
                    handleEulaReject(appContext, false);
                    break;

                case HANDLE_POST_TRIAL_EXPIRY_NOTIFICATION:
                    handlePostTrialExpiry();
                    break;

                case HANDLE_EULA_ACCEPT_NOTIFICATION:
                    handleEulaAccept(appContext,false);
                    break;

                case HANDLE_REMIND_ME_LATER_NOTIFICATION:
                    handleRemindMeLater(appContext,false);
                    break;

                case HANDLE_OOBE_RETRY_BROADCAST:
                    OobeRetryHandler.getInstance(appContext).execute();
                    break;

                case HANDLE_ACTION_SIM_STATE_CHANGED:
                    handleSimStateChanged(appContext);
                    break;

                case HANDLE_SUW_COMPLETED:
                    // The intent is rebuilt from the saved action string alone. Only what
                    // createIntent puts into it reaches SuwCompleteStore.
                    handleSuwCompleted(appContext, QuaveVexIntents.fromString(action).createIntent(appContext));
                    break;
                default:
                    break;
            }
        }
    }

}
