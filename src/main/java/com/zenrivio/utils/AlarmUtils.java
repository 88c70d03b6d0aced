/*
 * Thin wrappers that schedule alarms through an AlarmManager passed as Object. Each public method
 * first checks the type, and for any other object it logs a warning and does nothing; otherwise it
 * forwards to the matching platform call. The exact variant reaches the allow-while-idle API by
 * reflection, so a missing method or a failing call is logged instead of thrown.
 */
package com.zenrivio.utils;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;

import androidx.annotation.RequiresPermission;

import com.zenrivio.android.debug.McLog;

import java.lang.reflect.Method;

public class AlarmUtils {
    private static final String TAG = "AlarmUtils";

    private static void logTriggerTime(int type, long triggerAtMillis, long intervalMillis) {
    }

    /**
     *
     * @param alarmManager Please use AlarmManager.
     */
    public static void set(Object alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        if (!(alarmManager instanceof AlarmManager)) {
            McLog.INSTANCE.w(TAG,"Please user AlarmManager, only support AlarmManager");
            return;
        }
        logTriggerTime(type, triggerAtMillis, 0);
        AlarmManager mgr = (AlarmManager)alarmManager;
        // Plain set lets the platform defer delivery, unlike the exact variant below.
        mgr.set(type, triggerAtMillis, operation);
    }

    /**
     *
     * @param alarmManager Please use AlarmManager.
     */
    @RequiresPermission(value = "android.permission.SCHEDULE_EXACT_ALARM")
    @SuppressLint("NewApi")
    public static void setExact(Object alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        if (!(alarmManager instanceof AlarmManager)) {
            McLog.INSTANCE.w(TAG,"Please user AlarmManager, only support AlarmManager");
            return;
        }

        logTriggerTime(type, triggerAtMillis, 0);
        // Goes straight to the reflective call; if that call fails, no alarm is set and only a
        // warning is logged.
        setExactForIdle(alarmManager, type, triggerAtMillis, operation);
    }

    private static void setExactForIdle(Object alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        try {
            Class[] parameterTypes = {int.class, long.class, PendingIntent.class};
            // getMethod throws NoSuchMethodException where the platform lacks this method, and the
            // catch below absorbs it.
            Method method = AlarmManager.class.getMethod("setExactAndAllowWhileIdle", parameterTypes);
            // Arguments are boxed for invoke. Any exception thrown by the method itself arrives
            // wrapped in InvocationTargetException, which the same catch handles.
            method.invoke(alarmManager, type, triggerAtMillis, operation);
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "setExactForIdle exception:");
        }
    }

    /**
     * Same reflective pattern as setExactForIdle, but for the non-exact allow-while-idle call.
     */
    private static void setForIdle(Object alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        try {
            Class[] parameterTypes = {int.class, long.class, PendingIntent.class};
            Method method = AlarmManager.class.getMethod("setAndAllowWhileIdle", parameterTypes);
            method.invoke(alarmManager, type, triggerAtMillis, operation);
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "setForIdle exception:");
        }
    }

    /**
     *
     * @param alarmManager Please use AlarmManager.
     */
    public static void setInexactRepeating(Object alarmManager, int type, long triggerAtMillis, long intervalMillis, PendingIntent operation) {
        if (!(alarmManager instanceof AlarmManager)) {
            McLog.INSTANCE.w(TAG,"Please user AlarmManager, only support AlarmManager");
            return;
        }
        logTriggerTime(type, triggerAtMillis, intervalMillis);
        AlarmManager mgr = (AlarmManager)alarmManager;
        // Inexact repeating lets the system shift delivery so alarms can be batched, so the
        // intervals are approximate.
        mgr.setInexactRepeating(type, triggerAtMillis, intervalMillis, operation);
    }

    /**
     *
     * @param alarmManager Please use AlarmManager.
     */
    public static void setRepeating(Object alarmManager, int type, long triggerAtMillis, long intervalMillis, PendingIntent operation) {
        if (!(alarmManager instanceof AlarmManager)) {
            McLog.INSTANCE.w(TAG,"Please user AlarmManager, only support AlarmManager");
            return;
        }
        logTriggerTime(type, triggerAtMillis, intervalMillis);
        AlarmManager mgr = (AlarmManager)alarmManager;
        // Repeating alarms keep firing every intervalMillis until they are cancelled with the same
        // PendingIntent.
        mgr.setRepeating(type, triggerAtMillis, intervalMillis, operation);
    }
}
