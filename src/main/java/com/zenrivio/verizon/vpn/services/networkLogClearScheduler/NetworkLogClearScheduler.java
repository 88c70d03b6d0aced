package com.zenrivio.verizon.vpn.services.networkLogClearScheduler;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.zenrivio.android.log.Logger;

/**
 * Schedules {@link NetworkLogCleanerSchedulerService} once a day to clear old network logs.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NetworkLogClearScheduler {
    private static final String TAG = NetworkLogClearScheduler.class.getSimpleName();

    public static final int JOB_ID = 0x5F1E0002;
    private static final long INTERVAL_MS = 24 * 60 * 60 * 1000L;

    public void schedule(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) {
            return;
        }
        // Scheduling again would restart the period, so an existing job is kept as it is.
        if (jobScheduler.getPendingJob(JOB_ID) != null) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "Network log cleaner already scheduled");
            }
            return;
        }
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID,
                new ComponentName(context, NetworkLogCleanerSchedulerService.class))
                .setPeriodic(INTERVAL_MS)
                .build();
        int result = jobScheduler.schedule(jobInfo);
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Network log cleaner scheduled: " + (result == JobScheduler.RESULT_SUCCESS));
        }
    }
}
