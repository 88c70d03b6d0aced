/*
 * Handles a fired data schedule by clearing the data timer on the shared ReminderScheduler and
 * then arming the next data alarm. The id and callback arguments are not read.
 */
package com.zenrivio.batteryadvisor.networkschedule;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;

public class DataScheduleReminder implements ScheduleReminder {

    private static final long serialVersionUID = -9120178986667027666L;

    @Override
    public void fire(Context context, int id, ScheduleCallback info) {
        Logger.d("DataScheduleReminder", "----badebug----fire----");
        ReminderScheduler scheduler = ReminderScheduler.getInstance(context);
        scheduler.resetDataTimer();
        scheduler.scheduleDataAlarm();
    }

}
