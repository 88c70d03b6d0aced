package com.zenrivio.verizon.vpn.services.jobScheduler;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.zenrivio.android.log.Logger;

/**
 * Schedules {@link ConnectivitySchedulerService}, which listens for connectivity changes while its
 * job runs. The job starts when any network is available.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ConnectivityJobScheduler {
    private static final String TAG = ConnectivityJobScheduler.class.getSimpleName();

    public static final int JOB_ID = 0x5F1E0001;

    public void schedule(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) {
            return;
        }
        if (jobScheduler.getPendingJob(JOB_ID) != null) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "Connectivity job already scheduled");
            }
            return;
        }
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID,
                new ComponentName(context, ConnectivitySchedulerService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(false)
                .build();
        int result = jobScheduler.schedule(jobInfo);
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "Connectivity job scheduled: " + (result == JobScheduler.RESULT_SUCCESS));
        }
    }
}
