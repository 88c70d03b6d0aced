/*
 * Schedules a one-shot wake-up alarm through AlarmManager and can also record its trigger time in
 * SharedPreferences. Callers use the nested Builder: they supply a manager, a time and a
 * PendingIntent, then call trigger. trigger validates the values, fills a new AlarmScheduler
 * through the static setters, schedules it, and stores the time under the given key if persistence
 * was requested. Each trigger call creates its own scheduler and does not return it, so that
 * instance's state lasts for one call only.
 */
package com.bridato.syncdrive.android.model.schedulers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class AlarmScheduler {
    private AlarmManager alarmManager;
    private PendingIntent intent;
    private long time;
    private SharedPreferences sharedPreferences;

    public AlarmScheduler(int marker) {
        this();
    }

    private AlarmScheduler() { }

    /**
     * The static setters write private fields directly; Builder.trigger is the only caller shown.
     */
    public static void setAlarmManager(AlarmScheduler scheduler, AlarmManager alarmManager) {
        scheduler.alarmManager = alarmManager;
    }

    public static void setIntent(AlarmScheduler scheduler, PendingIntent intent) {
        scheduler.intent = intent;
    }

    public static void setTime(AlarmScheduler scheduler, long time) {
        scheduler.time = time;
    }

    public static void setSharedPreferences(AlarmScheduler scheduler, SharedPreferences sharedPreferences) {
        scheduler.sharedPreferences = sharedPreferences;
    }

    public static void scheduleAlarm(AlarmScheduler scheduler) {
        scheduler.setAlarm();
    }

    public static void savePersistedAlarmTime(AlarmScheduler scheduler, String key) {
        scheduler.persistAlarmTime(key);
    }

    /**
     * RTC_WAKEUP treats time as wall-clock milliseconds since the epoch and wakes the device when
     * the alarm fires.
     */
    private void setAlarm() {
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, intent);
    }

    /**
     * apply commits the edit asynchronously, so a read straight after this may still see the old
     * value for a moment.
     */
    private void persistAlarmTime(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, time);
        editor.apply();
    }

    /**
     * Collects alarm settings fluently. Nothing is validated or scheduled until trigger is called.
     */
    public static class Builder {
        private AlarmManager manager;
        private long alarmTime;
        private PendingIntent intent;
        private SharedPreferences sharedPreferences;
        private boolean shouldPersistAlarmTime;
        private String key;

        public Builder with(AlarmManager manager) {
            this.manager = manager;
            return this;
        }

        public Builder when(long alarmTime) {
            this.alarmTime = alarmTime;
            return this;
        }

        public Builder pendingIntent(PendingIntent intent) {
            this.intent = intent;
            return this;
        }

        /**
         * The key is stored together with the preferences. It is only used if
         * shouldPersistAlarmTime is also set to true.
         */
        public Builder inSharedPreferences(SharedPreferences sharedPreferences, @NonNull String key) {
            this.sharedPreferences = sharedPreferences;
            this.key = key;
            return this;
        }

        public Builder shouldPersistAlarmTime(boolean shouldPersistAlarmTime) {
            this.shouldPersistAlarmTime = shouldPersistAlarmTime;
            return this;
        }

        /**
         * Checks the required values in this order: manager, time, intent. Any missing one throws
         * IllegalArgumentException before anything is scheduled.
         */
        public void trigger() {
            if (manager == null) throw new IllegalArgumentException("U cannot trigger Alarm with out Alarm Manager");
            // Only negative times are rejected. For example, alarmTime 0 passes this check, and so
            // does a past timestamp.
            if (0L > alarmTime)
                throw new IllegalArgumentException("Hello, alarms are meant to be future. U must be hallucinating!");
            if (intent == null) throw new IllegalArgumentException("I dont understand your Intent in setting this alarm");

            AlarmScheduler scheduler = new AlarmScheduler(0);
            setAlarmManager(scheduler, manager);
            setTime(scheduler, alarmTime);
            setIntent(scheduler, intent);
            // The alarm is set before persistence, so if the preferences check below throws, the
            // alarm is already scheduled.
            scheduleAlarm(scheduler);

            if (shouldPersistAlarmTime) {
                // Asking for persistence without preferences throws here, after scheduling.
                if (sharedPreferences != null) {
                    setSharedPreferences(scheduler, sharedPreferences);
                    savePersistedAlarmTime(scheduler, key);
                } else {
                    throw new IllegalArgumentException("Well I cannot persist inSharedPreferences out Shared Preference. Please give me one");
                }
            }
        }
    }
}
