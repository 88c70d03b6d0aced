package com.zenrivio.utils;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

/**
 * Schedules the suite's jobs on the platform job scheduler, each under its job id.
 */
public final class JobUtils {
    private JobUtils() {
    }

    /** Runs the job service's job once, no sooner than the delay (ms) from now. */
    public static void scheduleJob(Context context, Class<?> service, int jobId, long delayMs) {
        schedule(context, builder(context, service, jobId, delayMs));
    }

    /** As {@link #scheduleJob(Context, Class, int, long)}, with extras for the job. */
    public static void scheduleJob(Context context, Class<?> service, int jobId, long delayMs, PersistableBundle extras) {
        schedule(context, builder(context, service, jobId, delayMs).setExtras(extras));
    }

    /**
     * As {@link #scheduleJob(Context, Class, int, long)}: kept across reboots when persisted, only
     * while charging when asked, and only on a network of the given JobInfo.NETWORK_TYPE_*.
     */
    public static void scheduleJob(Context context, Class<?> service, int jobId, long delayMs,
            boolean persisted, boolean requiresCharging, int networkType) {
        schedule(context, builder(context, service, jobId, delayMs)
                .setPersisted(persisted)
                .setRequiresCharging(requiresCharging)
                .setRequiredNetworkType(networkType));
    }

    /**
     * As {@link #scheduleJob(Context, Class, int, long, boolean, boolean, int)}, with extras for the
     * job; with a period (ms) above 0 the job repeats at that period instead of running once.
     */
    public static void scheduleJob(Context context, Class<?> service, int jobId, long delayMs,
            boolean persisted, boolean requiresCharging, int networkType, PersistableBundle extras, long periodMs) {
        JobInfo.Builder builder = periodMs > 0
                ? new JobInfo.Builder(jobId, new ComponentName(context, service)).setPeriodic(periodMs)
                : builder(context, service, jobId, delayMs);
        schedule(context, builder
                .setPersisted(persisted)
                .setRequiresCharging(requiresCharging)
                .setRequiredNetworkType(networkType)
                .setExtras(extras));
    }

    /** True while a job with this id is waiting or running. */
    public static boolean isJobScheduled(Context context, int jobId) {
        return scheduler(context).getPendingJob(jobId) != null;
    }

    public static void cancelJob(Context context, int jobId) {
        scheduler(context).cancel(jobId);
    }

    public static void cancelAllJobs(Context context) {
        scheduler(context).cancelAll();
    }

    private static JobInfo.Builder builder(Context context, Class<?> service, int jobId, long delayMs) {
        return new JobInfo.Builder(jobId, new ComponentName(context, service)).setMinimumLatency(delayMs);
    }

    private static void schedule(Context context, JobInfo.Builder builder) {
        scheduler(context).schedule(builder.build());
    }

    private static JobScheduler scheduler(Context context) {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}
