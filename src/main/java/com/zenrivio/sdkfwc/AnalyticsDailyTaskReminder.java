/*
 * Scheduled callback that sends the SDK heartbeat analytics event; the finally block reports
 * completion to the scheduler even when sending throws.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.std.SDKAnalyticsEvents;
import com.zenrivio.stp.schedule.ScheduleCallback;
import com.zenrivio.stp.schedule.ScheduleReminder;

public class AnalyticsDailyTaskReminder implements ScheduleReminder {
    /**
     * Key under which AnalyticsDailyTask looks up and registers this schedule.
     */
    public static final String SCHEDULE_TASK_URI = "mfe.schedule.analytics";

    @Override
    public void fire(@NonNull Context context, int i, @NonNull ScheduleCallback scheduleCallback) {
        try {
            SDKAnalyticsEvents.INSTANCE.reportSDKHeartbeat(context);
        } finally {
            scheduleCallback.onFinish();
        }
    }
}
