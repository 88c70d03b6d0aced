/*
 * Registers a daily schedule that runs AnalyticsDailyTaskReminder under its SCHEDULE_TASK_URI.
 * initialize looks that URI up first and registers only when no schedule exists, so repeated calls
 * keep the existing one and its start time.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import com.zenrivio.stp.schedule.DailyTrigger;
import com.zenrivio.stp.schedule.ScheduleManager;
import com.zenrivio.stp.schedule.ScheduleManagerDelegate;

import java.util.Calendar;

public class AnalyticsDailyTask {
    private Context mContext;
    private ScheduleManager.Schedule schedule;

    public AnalyticsDailyTask(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Current time shifted by the default time zone's raw offset, which ignores daylight saving;
     * in UTC+2 this adds 7,200,000 ms.
     */
    private long getTriggerTime() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        Calendar calendarGetInstance = Calendar.getInstance();
        calendarGetInstance.setTimeInMillis(jCurrentTimeMillis);
        return calendarGetInstance.getTimeInMillis() + ((long) calendarGetInstance.getTimeZone().getRawOffset());
    }

    public void initialize() {
        ScheduleManager scheduleManagerDelegate = new ScheduleManagerDelegate(this.mContext);
        this.schedule = scheduleManagerDelegate.get(AnalyticsDailyTaskReminder.SCHEDULE_TASK_URI);
        DailyTrigger dailyTrigger = new DailyTrigger(1, getTriggerTime());
        AnalyticsDailyTaskReminder analyticsDailyTaskReminder = new AnalyticsDailyTaskReminder();
        if (this.schedule == null) {
            scheduleManagerDelegate.set(AnalyticsDailyTaskReminder.SCHEDULE_TASK_URI, dailyTrigger, analyticsDailyTaskReminder);
        }
    }
}
