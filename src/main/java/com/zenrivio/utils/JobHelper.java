package com.zenrivio.utils;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

/**
 * Queues a platform job for one of the app's JobServices.
 */
public final class JobHelper {

    private JobHelper() {
    }

    /** Schedules the job service to run once, after delayMs at the earliest, with the extras. */
    public static boolean enqueue(Context context, Class<? extends JobService> service, int jobId,
            long delayMs, PersistableBundle extras) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return false;
        }
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, service))
                .setMinimumLatency(delayMs)
                .setOverrideDeadline(delayMs);
        if (extras != null) {
            builder.setExtras(extras);
        }
        return scheduler.schedule(builder.build()) == JobScheduler.RESULT_SUCCESS;
    }
}
