/*
 * Runs the periodic work as a chain of one-time WorkManager requests sharing one unique name and
 * tag. doWork checks connectivity and, when no work tagged "csp_main_work_task" is running or
 * enqueued, runs initialization, module setup and the next task. It then computes the next delay
 * with getPeriodicTaskDelay and enqueues the following request through schedulePeriodic. The delay
 * logic reads the cached-or-default policy and keeps its last latency and run time in shared
 * preferences. It also stores a copy of the policy latency, which schedulePeriodic falls back to
 * when given a delay that is not positive.
 */
package com.zenrivio.csp.service;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.zenrivio.csp.internal.base.CspCoreService;
import com.zenrivio.csp.internal.base.CspInitializer;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyConfigSerializer;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.scheduler.CspTaskScheduler;
import com.zenrivio.csp.internal.base.utils.NetworkUtils;
import com.zenrivio.csp.internal.base.utils.SharedPrefUtils;
import com.zenrivio.csp.internal.constants.PolicyLookup;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class CspPeriodicWorkManager extends Worker {

    private static final String TAG = "CspPeriodicWorkManager";

    @NonNull
    private final static String KEY_LAST_WORK_PERIODIC_EXECUTION_MS = "last_work_periodic_execution_sec";
    private final static String KEY_LAST_WORK_LATENCY_SEC = "last_work_periodic_latency_sec";

    /**
     * Holds the policy latency, saved whenever a policy is read. schedulePeriodic uses it, or 1800
     * if nothing was saved, when the caller's delay is not positive.
     */
    private final static String KEY_PERIODIC_SCHEDULER_CACHED_INTERVAL = "work_periodic_cached_latency_sec";

    private static final String WORK_MANAGER_PERIODIC_TASK_NAME = "csp.work.periodic.task";

    public CspPeriodicWorkManager(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /**
     * Returns the seconds until the next run, and the result is always positive. With
     * rescheduleNext true this is the policy latency, or 1800 if the policy is missing or its
     * latency is not positive. Otherwise it is the stored remaining latency minus the seconds
     * elapsed since the stored run time; for example, 1800 stored and 700 s elapsed gives 1100.
     */
    private static long getPeriodicTaskDelay(Context context, boolean rescheduleNext) {
        long latencySec = 0;
        long deadlineSec = 0;
        CspPolicyInfo policyInfo = new CspPolicyClientV2(context, true).getSerializedPolicy("YOUR_CSP_APP_ID", PolicyLookup.cacheThenDefault);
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
            SharedPrefUtils.setLong(context, KEY_PERIODIC_SCHEDULER_CACHED_INTERVAL, latencySec);
        }

        Tracer.d(TAG, "Latency from policy =" + latencySec);

        // These defaults make the first call, with nothing stored, act as if the full policy
        // latency is left and no time has passed.
        long lastCreatedMillis = SharedPrefUtils.getLong(context, KEY_LAST_WORK_LATENCY_SEC, latencySec);
        long lastHitTime = SharedPrefUtils.getLong(context, KEY_LAST_WORK_PERIODIC_EXECUTION_MS, System.currentTimeMillis());
        if (rescheduleNext) {
            lastHitTime = System.currentTimeMillis();
        } else {
            latencySec = lastCreatedMillis;
        }

        Tracer.d(TAG, "last created millis:" + latencySec);

        long currentTime = System.currentTimeMillis();
        latencySec = latencySec - ((currentTime / 1000) - (lastHitTime / 1000));
        Tracer.d(TAG, "Latency from previous calculation =" + latencySec);

        // The deadline is only checked here and never returned. Without a policy it stays 0, which
        // forces 1800 s even when the stored latency would have been positive.
        if (latencySec <= 0 || deadlineSec <= 0) {
            latencySec = 1800L;
        }

        // Saves the chosen value with the current time, so the next countdown without rescheduling
        // starts from this call.
        SharedPrefUtils.setLong(context, KEY_LAST_WORK_LATENCY_SEC, latencySec);
        SharedPrefUtils.setLong(context, KEY_LAST_WORK_PERIODIC_EXECUTION_MS, currentTime);
        return latencySec;
    }

    /**
     * Exceptions are logged and not rethrown, so doWork goes on to schedule the next run whatever
     * happens here.
     */
    private void initAndExecuteCspTask() {
        try {
            Tracer.d(TAG, "Initialize and execute tasks if necessary");
            CspInitializer cspInitializer = CspInitializer.getInstance(getApplicationContext());
            if (cspInitializer.initialize()) {
                Tracer.d(TAG, "Initialize successful. Executing tasks");
                CspCoreService cspService = CspCoreService.getInstance(getApplicationContext());
                cspService.initModuleTask();
                CspTaskScheduler taskScheduler = CspTaskScheduler.getInstance(getApplicationContext());
                taskScheduler.executeNextTask(getApplicationContext());
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in executing tasks :: " + e.getMessage());
        }
    }

    @SuppressLint("RestrictedApi")
    private static boolean isWorkScheduled(Context mContext, String mWorkName) {
        boolean status = false;
        ListenableFuture<List<WorkInfo>> future = WorkManager.getInstance(mContext).getWorkInfosByTag(mWorkName);
        try {
            List<WorkInfo> listWorkInfo = future.get();
            for (WorkInfo workInfo : listWorkInfo) {
                final boolean running = workInfo.getState() == WorkInfo.State.RUNNING;
                final boolean enqueued = workInfo.getState() == WorkInfo.State.ENQUEUED;
                status |= (running | enqueued);
                Tracer.i(TAG, "Checking state for the worker with tag =" + mWorkName + ":state=" + workInfo.getState());
            }
        } catch (ExecutionException | InterruptedException e) {
            Tracer.e(TAG, e.getMessage());
        }
        return status;
    }

    /**
     * With checkIfTaskExists true, the request is enqueued only when no tagged work is running or
     * enqueued; with false it is always enqueued. A delay of zero or less falls back to the cached
     * policy latency.
     */
    public static void schedulePeriodic(Context context, boolean checkIfTaskExists, long delayTime) {
        WorkManager workManager;
        try {
            // getInstance throws when WorkManager has not been initialized, and in that case
            // nothing is scheduled.
            workManager = WorkManager.getInstance(context);
        } catch (Exception e) {
            Tracer.e(TAG, e.getMessage());
            return;
        }
        boolean isWorkManagerExists = isWorkScheduled(context, WORK_MANAGER_PERIODIC_TASK_NAME);
        boolean doReSchedule = checkIfTaskExists ? !isWorkManagerExists : true;

        Tracer.i(TAG, "doReschedule=" + doReSchedule + " : Is work manager exists :" + isWorkManagerExists + " : interval = " + delayTime + " : checkIfTaskExists = " + checkIfTaskExists);

        if (doReSchedule) {
            long prevInterval = SharedPrefUtils.getLong(context, KEY_PERIODIC_SCHEDULER_CACHED_INTERVAL, 1800L);
            if (delayTime <= 0) {
                delayTime = prevInterval;
            }

            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(CspPeriodicWorkManager.class);
            requestBuilder.setInitialDelay(delayTime, TimeUnit.SECONDS);
            requestBuilder.addTag(WORK_MANAGER_PERIODIC_TASK_NAME);

            Constraints.Builder constraintBuilder = new Constraints.Builder();
            constraintBuilder.setRequiredNetworkType(NetworkType.NOT_REQUIRED);
            requestBuilder.setConstraints(constraintBuilder.build());

            Tracer.i(TAG, "Scheduling periodic work manager with interval(sec) =" + delayTime);

            // REPLACE makes the new request take the place of any earlier one under the same
            // unique name.
            workManager.enqueueUniqueWork(WORK_MANAGER_PERIODIC_TASK_NAME, ExistingWorkPolicy.REPLACE, requestBuilder.build());
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        // Always reports success. The next run comes from the request enqueued here, not from a
        // WorkManager retry.
        Tracer.i(TAG, "Inside periodic work doWork()");

        boolean networkStatus = NetworkUtils.isConnected(getApplicationContext());
        Tracer.i(TAG, "Network status in doWork() = " + networkStatus);
        if (networkStatus) {
            // Skips the task run while work tagged "csp_main_work_task" is running or enqueued.
            boolean workExists = isWorkScheduled(getApplicationContext(), "csp_main_work_task");
            Tracer.i(TAG, "Is Csp main work exists =" + workExists);
            if (!workExists) {
                initAndExecuteCspTask();
            }
        }

        long interval = getPeriodicTaskDelay(getApplicationContext(), true);
        // Passes false so the request is enqueued without the existence check. That check would
        // find this worker still running under the same tag and skip scheduling.
        schedulePeriodic(getApplicationContext(), false, interval);

        return Result.success();
    }
}
