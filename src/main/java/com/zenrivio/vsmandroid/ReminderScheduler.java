package com.zenrivio.vsmandroid;

import android.content.Context;

import com.zenrivio.schedule.DailyTrigger;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleManager;
import com.zenrivio.schedule.ScheduleManagerDelegate;
import com.zenrivio.security.vsm.VirusScan;
import com.zenrivio.security.vsm.content.ScanApplications;
import com.zenrivio.vsm.sdk.VsmManager;

/**
 * Keeps the VSM screens' two schedules: the scheduled scan (weekly) and the scheduled update
 * (daily). Each reminder starts its job through the VSM engine and then reports the schedule as
 * finished.
 */
public final class ReminderScheduler {

    static final String SCAN_SCHEDULE = "mfe.schedule.vsm.scan";
    static final String UPDATE_SCHEDULE = "mfe.schedule.vsm.update";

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

    /** Sets both schedules on first run. */
    public void enable() {
        start();
    }

    /** Sets the scan and update schedules (an existing one is replaced). */
    public void start() {
        ScheduleManager manager = scheduleManager();
        manager.set(SCAN_SCHEDULE, new DailyTrigger(7, 2, 0, 0), new ScheduleScanReminder());
        manager.set(UPDATE_SCHEDULE, new DailyTrigger(1, 3, 0, 0), new ScheduleUpdateReminder());
    }

    /** Drops both schedules. */
    public void stop() {
        ScheduleManager manager = scheduleManager();
        manager.delete(SCAN_SCHEDULE);
        manager.delete(UPDATE_SCHEDULE);
    }

    /** Time of the next scheduled scan in milliseconds, or 0 when no scan is scheduled. */
    public long getLastTime() {
        ScheduleManager.Schedule schedule = scheduleManager().get(SCAN_SCHEDULE);
        return schedule != null ? schedule.nextTriggerTime : 0L;
    }

    void remindScan(int id, ScheduleCallback info) {
        VirusScan virusScan = VsmManager.getInstance(mContext);
        if (virusScan != null) {
            virusScan.scan(new ScanApplications(false), null, null, null, false);
        }
        if (info != null) {
            info.onFinish();
        }
    }

    void remindUpdate(int id, ScheduleCallback info) {
        VirusScan virusScan = VsmManager.getInstance(mContext);
        if (virusScan != null) {
            virusScan.update(null, null);
        }
        if (info != null) {
            info.onFinish();
        }
    }
}
