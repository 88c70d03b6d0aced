package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.stp.schedule.ScheduleCallback;
import com.zenrivio.stp.schedule.ScheduleReminder;

/**
 * Scheduled task stored under SCHEDULE_TASK_URI that runs a policy sync.
 */
public class PolicyReminder implements ScheduleReminder {
    public static final String SCHEDULE_TASK_URI = "mfe.schedule.policy";

    /**
     * Fire the reminder.
     *
     * @param startId  The schedule start Id
     * @param callback to call after job is done
     */
    @Override
    public void fire(@NonNull Context context, int startId, @NonNull ScheduleCallback callback) {
        // sync the policy
        PolicySyncDelegate policy = new PolicySyncDelegate(context);
        // The sync call only queues the request, so onFinish runs before the response arrives.
        policy.syncPolicy();

        // callback
        callback.onFinish();
    }
}
