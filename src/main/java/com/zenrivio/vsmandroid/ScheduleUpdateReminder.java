/*
 * Schedule reminder that, when fired, passes its id and callback info to the ReminderScheduler
 * update reminder for the given context.
 */
package com.zenrivio.vsmandroid;

import android.content.Context;

import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;

final class ScheduleUpdateReminder implements ScheduleReminder {

    private static final long serialVersionUID = 1285194227605676004L;

    @Override
    public void fire(Context context, int id, ScheduleCallback info) {
        ReminderScheduler.getInstance(context).remindUpdate(id, info);
    }
}
