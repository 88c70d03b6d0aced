/*
 * Schedule reminder that, when fired, passes its id and callback info to the ReminderScheduler
 * scan reminder for the given context.
 */
package com.zenrivio.vsmandroid;

import android.content.Context;

import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;

final class ScheduleScanReminder implements ScheduleReminder {

    private static final long serialVersionUID = -1548816486282804436L;

    @Override
    public void fire(Context context, int id, ScheduleCallback info) {
        ReminderScheduler.getInstance(context).remindScan(id, info);
    }
}
