/*
 * When the schedule fires, refreshes the ProcessKiller for the given context, then reports
 * completion to the schedule callback.
 */
package com.zenrivio.assistant.monitor;

import android.content.Context;

import com.zenrivio.cleaner.memory.ProcessKiller;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;

public class MemoryPollingScheduleReminder implements ScheduleReminder {
    private static final long serialVersionUID = 501375209623853083L;

    @Override
    public void fire(Context context, int xid, ScheduleCallback sch) {
        ProcessKiller kill = ProcessKiller.getInstance(context);
        kill.refresh();
        // Completion is reported only after refresh returns normally.
        sch.onFinish();
    }
}
