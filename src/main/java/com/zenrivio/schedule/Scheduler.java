package com.zenrivio.schedule;

import android.content.Context;

/**
 * The schedule manager under the names the older modules call it by: schedule, cancel and
 * getSchedule are set, delete and get of the app's schedule manager.
 */
public class Scheduler implements ScheduleManager {

    private final ScheduleManager mManager;

    public Scheduler(Context context) {
        mManager = new ScheduleManagerDelegate(context);
    }

    @Override
    public void set(String name, ScheduleTrigger trigger, ScheduleReminder reminder) {
        mManager.set(name, trigger, reminder);
    }

    @Override
    public void delete(String name) {
        mManager.delete(name);
    }

    @Override
    public Schedule get(String name) {
        return mManager.get(name);
    }

    public void schedule(String name, ScheduleTrigger trigger, ScheduleReminder reminder) {
        set(name, trigger, reminder);
    }

    public void cancel(String name) {
        delete(name);
    }

    public Schedule getSchedule(String name) {
        return get(name);
    }
}
