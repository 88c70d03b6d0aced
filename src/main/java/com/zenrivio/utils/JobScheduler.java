package com.zenrivio.utils;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zenrivio.android.debug.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Schedules workers through WorkManager as unique work named after the job id. The job id is put
 * into the input data under "JOB_ID", where the workers read it.
 */
public final class JobScheduler {

    private static final String TAG = "JobScheduler";
    public static final String JOB_ID = "JOB_ID";

    private JobScheduler() {
    }

    public static void scheduleWork(Context context, Class<? extends ListenableWorker> worker, int jobId,
                                    long delayMs, boolean needsNetwork, boolean periodic,
                                    ExistingWorkPolicy policy, Data data) {
        Data.Builder input = new Data.Builder();
        if (data != null) {
            input.putAll(data);
        }
        input.putInt(JOB_ID, jobId);
        Constraints.Builder constraints = new Constraints.Builder();
        if (needsNetwork) {
            constraints.setRequiredNetworkType(NetworkType.CONNECTED);
        }
        WorkManager workManager = WorkManager.getInstance(context.getApplicationContext());
        String name = String.valueOf(jobId);
        if (periodic) {
            PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(worker, delayMs, TimeUnit.MILLISECONDS)
                    .setInputData(input.build())
                    .setConstraints(constraints.build())
                    .addTag(name)
                    .build();
            workManager.enqueueUniquePeriodicWork(name,
                    policy == ExistingWorkPolicy.KEEP ? ExistingPeriodicWorkPolicy.KEEP : ExistingPeriodicWorkPolicy.REPLACE,
                    request);
        } else {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker)
                    .setInitialDelay(Math.max(0L, delayMs), TimeUnit.MILLISECONDS)
                    .setInputData(input.build())
                    .setConstraints(constraints.build())
                    .addTag(name)
                    .build();
            workManager.enqueueUniqueWork(name, policy == null ? ExistingWorkPolicy.REPLACE : policy, request);
        }
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Scheduled " + worker.getSimpleName() + " jobId=" + jobId + " delay=" + delayMs + " periodic=" + periodic);
        }
    }

    public static void scheduleWork(Context context, Class<? extends ListenableWorker> worker, int jobId,
                                    long delayMs, boolean needsNetwork, boolean periodic, Data data) {
        scheduleWork(context, worker, jobId, delayMs, needsNetwork, periodic, ExistingWorkPolicy.REPLACE, data);
    }

    public static void scheduleWork(Context context, Class<? extends ListenableWorker> worker, int jobId,
                                    boolean needsNetwork, boolean periodic, long intervalMs) {
        scheduleWork(context, worker, jobId, intervalMs, needsNetwork, periodic, ExistingWorkPolicy.REPLACE, null);
    }

    public static void scheduleJob(Context context, Class<? extends ListenableWorker> worker, int jobId,
                                   long delayMs, boolean needsNetwork, boolean periodic, Data data) {
        scheduleWork(context, worker, jobId, delayMs, needsNetwork, periodic, ExistingWorkPolicy.REPLACE, data);
    }

    public static void schedule(Context context, Class<? extends ListenableWorker> worker, int jobId,
                                long delayMs, boolean needsNetwork, boolean periodic) {
        scheduleWork(context, worker, jobId, delayMs, needsNetwork, periodic, ExistingWorkPolicy.REPLACE, null);
    }

    /**
     * Marks the job of this id done: its unique work entry is dropped, so a later schedule of the
     * id starts afresh.
     */
    public static void completeJob(Context context, int jobId) {
        cancelWork(context, jobId);
    }

    public static void cancelWork(Context context, int jobId) {
        WorkManager.getInstance(context.getApplicationContext()).cancelUniqueWork(String.valueOf(jobId));
    }

    public static boolean checkIfWorkScheduled(Context context, String name) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(context.getApplicationContext())
                    .getWorkInfosForUniqueWork(name).get();
            if (infos == null) {
                return false;
            }
            for (WorkInfo info : infos) {
                WorkInfo.State state = info.getState();
                if (state == WorkInfo.State.ENQUEUED || state == WorkInfo.State.RUNNING) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "Work state query failed", e);
        }
        return false;
    }
}
