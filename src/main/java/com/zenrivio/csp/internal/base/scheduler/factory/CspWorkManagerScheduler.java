/*
 * Schedules one delayed background run of CspWorkManagerBackgroundTask through WorkManager, keyed
 * by a single unique work name. scheduleTask enqueues a one-time request under that name with the
 * REPLACE policy, so at most one such run is pending. cancelScheduler cancels by the same name.
 */
package com.zenrivio.csp.internal.base.scheduler.factory;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.service.CspWorkManagerBackgroundTask;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class CspWorkManagerScheduler implements ICspScheduler {

    private static final String TAG = CspWorkManagerScheduler.class.getSimpleName();
    private HashMap<String, String> schedulerParams;

    public static final String WORK_MANAGER_MAIN_TASK_NAME = "csp_main_work_task";

    public CspWorkManagerScheduler(HashMap<String, String> schedulerParams) {
        // A null or empty map is replaced by a new empty one, so later lookups never hit null.
        if ((schedulerParams != null) && !schedulerParams.isEmpty()) {
            this.schedulerParams = schedulerParams;
        } else {
            this.schedulerParams = new HashMap<>();
        }
    }

    @Override
    public void cancelScheduler(Context context) {
        Tracer.i(TAG, "Cancelling work");
        WorkManager.getInstance(context).cancelUniqueWork(WORK_MANAGER_MAIN_TASK_NAME);
    }

    @Override
    public void scheduleTask(Context context, long timeIntervalInSeconds) {
        Tracer.i(TAG, "Scheduling work manager with time interval :" + timeIntervalInSeconds);
        WorkManager workManager;
        try {
            // If WorkManager cannot be obtained, the error is logged and nothing is scheduled.
            workManager = WorkManager.getInstance(context);
        } catch (Exception e) {
            Tracer.e(TAG, e.getMessage());
            return;
        }
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> workRequest = new OneTimeWorkRequest.Builder(CspWorkManagerBackgroundTask.class);
        // A value of 900 makes the task eligible no sooner than 900 seconds after enqueueing, and
        // only once a network connection is available.
        workRequest.setInitialDelay(timeIntervalInSeconds, TimeUnit.SECONDS);

        workRequest.addTag(WORK_MANAGER_MAIN_TASK_NAME);

        Data.Builder data = new Data.Builder();
        workRequest.setInputData(data.build());

        // The network type parameter is read but the constraint always requires a connection
        schedulerParams.get("sch_network_type");

        workRequest.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build());

        // Start the work
        workManager.beginUniqueWork(WORK_MANAGER_MAIN_TASK_NAME, ExistingWorkPolicy.REPLACE, workRequest.build()).enqueue();
    }
}
