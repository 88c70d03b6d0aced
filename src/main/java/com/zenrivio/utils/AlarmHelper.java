/*
 * Thin static wrappers over AlarmManager that pass every argument straight to the platform call
 * and add no checks of their own.
 */
package com.zenrivio.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;

/**
 * Sets alarms on the system's alarm manager: a one-shot alarm (set/setAlarm), an exact one
 * (setExact) or a repeating one (setRepeating).
 */
public final class AlarmHelper {

    private AlarmHelper() {
    }

    public static void set(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        alarmManager.set(type, triggerAtMillis, operation);
    }

    /**
     * Alias of set: it delegates with the same arguments, so both produce the same one-shot alarm.
     */
    public static void setAlarm(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        set(alarmManager, type, triggerAtMillis, operation);
    }

    public static void setExact(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        alarmManager.setExact(type, triggerAtMillis, operation);
    }

    /**
     * The interval in ms is passed on as is; the first run is at triggerAtMillis.
     */
    public static void setRepeating(AlarmManager alarmManager, int type, long triggerAtMillis, long intervalMillis,
            PendingIntent operation) {
        alarmManager.setRepeating(type, triggerAtMillis, intervalMillis, operation);
    }
}
