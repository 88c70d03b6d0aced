/*
 * Keeps a JobScheduler job with id 198 that schedules itself again each time it runs. scheduleJob
 * reads the latency and deadline from the cached-or-default policy on a new thread. It adjusts the
 * latency by the time elapsed since the last stored run, saves both values in shared preferences,
 * and schedules this service. When the job starts, onStartJob runs the initialize-and-execute
 * sequence on a background worker only if the network is connected and no job with id 185 is
 * pending, and its finally block calls scheduleJob again. JobInitRunnable runs initialization,
 * module setup and the next task in that order, then reports the outcome through jobFinished.
 */
package com.zenrivio.csp.service;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.zenrivio.csp.internal.base.CspCoreService;
import com.zenrivio.csp.internal.base.CspInitializer;
import com.zenrivio.csp.internal.base.concurrency.BackgroundWorker;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyConfigSerializer;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.scheduler.CspTaskScheduler;
import com.zenrivio.csp.internal.base.utils.NetworkUtils;
import com.zenrivio.csp.internal.base.utils.SharedPrefUtils;
import com.zenrivio.csp.internal.constants.PolicyLookup;

import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CspJobServicePeriodic extends JobService {

    private static final String TAG = "CspJobServicePeriodic";

    private final static String KEY_LAST_PERIODIC_EXECUTION_MS = "last_periodic_execution_sec";
    private final static String KEY_LAST_LATENCY_SEC = "last_periodic_latency_sec";

    /**
     * Checks each pending job for a matching id, and returns false when the scheduler reports a
     * null list of pending jobs.
     */
    private static boolean isJobExists(Context context, int jobId) {
        boolean jobExists = false;
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        List<JobInfo> pendingJobs = jobScheduler.getAllPendingJobs();
        if (pendingJobs != null) {
            for (JobInfo info : pendingJobs) {
                if (info.getId() == jobId) {
                    return true;
                }
            }
        }
        return jobExists;
    }

    /**
     * The work runs on a new thread, so this returns before the job is scheduled. With
     * rescheduleNext true the full policy latency is used. With false, the stored remaining
     * latency minus the elapsed time is used, so the earlier countdown continues instead of
     * starting over.
     */
    public static void scheduleJob(Context context, boolean rescheduleNext) {
        final Context appContext = context.getApplicationContext();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                CspPolicyInfo policyInfo = new CspPolicyClientV2(appContext, true).getSerializedPolicy("YOUR_CSP_APP_ID", PolicyLookup.cacheThenDefault);
                long latencySec = 0;
                long deadlineSec = 0;
                // With no policy both values stay 0, and the check after the elapsed-time
                // subtraction turns them into 1800 and 3600 seconds.
                if (policyInfo != null) {
                    CspPolicyConfigSerializer generalSettings = policyInfo.getPolicy().getGeneralSettings();
                    latencySec = generalSettings.getSchedulerPeriodicLatencySecs();
                    deadlineSec = generalSettings.getSchedulerPeriodicDeadlineSecs();
                    if (latencySec <= 0) {
                        latencySec = 1800L;
                    }
                    if (deadlineSec <= 0) {
                        deadlineSec = 3600L;
                    }
                }

                Tracer.d(TAG,"Latency from policy ="+latencySec);

                // Both values are kept in seconds. When nothing is stored yet, the defaults are
                // the policy latency and the current time, which makes the elapsed time about
                // zero.
                long lastCreatedMillis = SharedPrefUtils.getLong(appContext, KEY_LAST_LATENCY_SEC, latencySec);
                long lastHitTime = SharedPrefUtils.getLong(appContext, KEY_LAST_PERIODIC_EXECUTION_MS, System.currentTimeMillis());
                // Example without rescheduling: a stored latency of 1800 and a last run stored 600
                // s ago gives 1800 - 600 = 1200 s of latency left.
                if (rescheduleNext) {
                    lastHitTime = System.currentTimeMillis();
                } else {
                    latencySec = lastCreatedMillis;
                }

                Tracer.d(TAG,"last created millis:"+latencySec);

                long currentTime = System.currentTimeMillis();
                latencySec = latencySec - ((currentTime / 1000) - (lastHitTime / 1000));
                Tracer.d(TAG,"Latency from previous calculation ="+latencySec);

                // Covers an overdue countdown and the no-policy case. For example, a stored 1800
                // with the last run 2000 s ago gives -200. Both cases fall back to a 1800 s
                // latency and a 3600 s deadline.
                if (latencySec <= 0 || deadlineSec <= 0) {
                    latencySec = 1800L;
                    deadlineSec = 3600L;
                }

                // Stores the latency just chosen together with the current time, so the next call
                // without rescheduling counts down from this point.
                SharedPrefUtils.setLong(appContext, KEY_LAST_LATENCY_SEC, latencySec);
                SharedPrefUtils.setLong(appContext, KEY_LAST_PERIODIC_EXECUTION_MS, currentTime);

                Tracer.d(TAG,"Scheduling next periodic job in interval :"+latencySec+" secs, deadline :"+deadlineSec+" secs");

                ComponentName mServiceComponent = new ComponentName(appContext, CspJobServicePeriodic.class);
                // JobScheduler replaces a pending job with the same id, so repeated calls keep a
                // single job with id 198 instead of adding more.
                JobInfo.Builder builder = new JobInfo.Builder(198, mServiceComponent);
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                // JobInfo takes milliseconds, hence the conversion from seconds.
                builder.setMinimumLatency(latencySec * 1000);
                builder.setOverrideDeadline(deadlineSec * 1000); // Maximum delay after which job will be executed

                JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService("jobscheduler");
                if (jobScheduler != null) {
                    try {
                        jobScheduler.schedule(builder.build());
                    } catch (Exception e) {
                        Tracer.e(TAG, e.getMessage());
                    }
                }
            }
        };

        new Thread(runnable).start();
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            Tracer.i(TAG, "onStartJob called");

            boolean networkStatus = NetworkUtils.isConnected(getApplicationContext());
            Tracer.i(TAG, "Network status in startjob = " + networkStatus);
            if (networkStatus) {
                // Skips the task run while a job with id 185 is pending in the scheduler.
                boolean jobExists = isJobExists(getApplicationContext(), 185);
                Tracer.i(TAG, "CspJob exists in system = " + jobExists);
                if (!jobExists) {
                    runOnBackground(new JobInitRunnable(jobParameters));
                }
            } else {
                Tracer.i(TAG, "Network is not connected. Scheduling next job and returning..");
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in onStartJob :" + e.getMessage());
        } finally {
            // Reschedule for next
            scheduleJob(getApplicationContext(), true);
        }

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks the system to reschedule the job when it is stopped before
        // finishing.
        Tracer.d(TAG,"On stop job called");
        return true;
    }

    public void runOnBackground(Runnable runnable){
        BackgroundWorker.runOnBackgroundThread(runnable);
    }

    /**
     * Keeps the enclosing service, so that jobFinished is reported on the same instance that
     * received the parameters.
     */
    public final class JobInitRunnable implements Runnable{

        private JobParameters params ;
        private CspJobServicePeriodic service ;

        public JobInitRunnable(JobParameters params){
            this.service = CspJobServicePeriodic.this;
            this.params = params ;
        }

        @Override
        public final void run() {
            // Starts as true, so an Exception or an initialize() that returns false asks the
            // system to retry. Only a completed run clears it.
            boolean needReschedule = true;
            try {
                Tracer.d(TAG,"Initialize and execute tasks if necessary");
                CspInitializer cspInitializer = CspInitializer.getInstance(service.getApplicationContext());
                if (cspInitializer.initialize()) {
                    Tracer.d(TAG,"Initialize successful. Executing tasks");
                    CspCoreService cspService = CspCoreService.getInstance(service.getApplicationContext());
                    cspService.initModuleTask();
                    CspTaskScheduler taskScheduler = CspTaskScheduler.getInstance(service.getApplicationContext());
                    taskScheduler.executeNextTask(service.getApplicationContext());
                    needReschedule = false ;
                }
            } catch (Exception e) {
                Tracer.e(TAG, "Exception in executing tasks :: " + e.getMessage());
            } catch (Throwable t) {
                // Non-exception failures finish the job without rescheduling
                needReschedule = false;
                // The finally block still reports jobFinished before the throwable propagates to
                // the background thread.
                throw t;
            } finally {
                Tracer.d(TAG,"Need reschedule = "+needReschedule);
                // Runs on every path out of the try, so the system is told the job ended whichever
                // branch was taken.
                service.jobFinished(params, needReschedule);
            }
        }
    }
}
