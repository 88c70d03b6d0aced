package com.zenrivio.batteryadvisor.networkschedule;

import android.content.Context;

import com.zenrivio.schedule.ScheduleManager;
import com.zenrivio.schedule.ScheduleManagerDelegate;

/**
 * Keeps the battery advisor's two network schedules: the data alarm every
 * {@link com.zenrivio.batteryadvisor.storage.BatterySettings#getIntervalMinutes} minutes and the
 * sync alarm every five minutes. Resetting a timer drops its schedule, so the next alarm is set
 * from the current time.
 */
public final class ReminderScheduler {

    static final String DATA_SCHEDULE = "mfe.schedule.ba.data";
    static final String SYNC_SCHEDULE = "mfe.schedule.ba.sync";

    private static ReminderScheduler sInstance;

    private final Context mContext;

    private ReminderScheduler(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ReminderScheduler getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ReminderScheduler(context);
        }
        return sInstance;
    }

    private ScheduleManager scheduleManager() {
        return new ScheduleManagerDelegate(mContext);
    }

    public void resetDataTimer() {
        scheduleManager().delete(DATA_SCHEDULE);
    }

    public void scheduleDataAlarm() {
        scheduleManager().set(DATA_SCHEDULE, new MinutesTrigger(), new DataScheduleReminder());
    }

    public void resetSyncTimer() {
        scheduleManager().delete(SYNC_SCHEDULE);
    }

    public void scheduleSyncAlarm() {
        scheduleManager().set(SYNC_SCHEDULE, new SyncMinutesTrigger(), new SyncDataReminder());
    }
}
