/*
 * Schedules and cancels one wake-up broadcast to CspScheduledTaskManager through AlarmManager.
 * Both methods build the broadcast PendingIntent from one static Intent with request code 0, so
 * they address the same alarm. setAlarmIntent lets callers supply that Intent before either method
 * runs. scheduleTask first tries a wake-up alarm and falls back to a plain RTC alarm when the
 * system refuses it with a SecurityException.
 */
package com.zenrivio.csp.internal.base.scheduler.factory;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.scheduler.CspScheduledTaskManager;

class AlarmScheduler2 implements ICspScheduler {
    private final String tag = "a";

    /**
     * Shared by every instance and created lazily on first use. scheduleTask changes it in place,
     * so the action it sets stays on the intent when cancelScheduler later builds its
     * PendingIntent.
     */
    private static Intent alarmIntent = null;

    public static void setAlarmIntent(Intent intent) {
        alarmIntent = intent;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void cancelScheduler(Context context) {
        if (alarmIntent == null) {
            alarmIntent = new Intent(context, CspScheduledTaskManager.class);
        }

        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (alarmPendingIntent != null) {
            try {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Cancelling with an equal PendingIntent removes the alarm set by scheduleTask. A
                // null service result raises a NullPointerException, which the generic catch logs.
                alarmManager.cancel(alarmPendingIntent);
            } catch (SecurityException se) {
                Tracer.e(tag, "SecurityException occurred while cancelling AlarmManager with message: " + se.getMessage());
            } catch (Exception e) {
                Tracer.e(tag, "SecurityException occurred while initializing AlarmManager with message: " + e.getMessage());
            }
        }

        Tracer.i(tag, "Scheduler cancelled");
    }

    @SuppressLint("WrongConstant")
    @Override
    public void scheduleTask(Context context, long secondsToWakeup) {
        // Converts the delay to milliseconds for AlarmManager, so 30 becomes 30000. The log lines
        // divide by 1000 to print seconds again.
        secondsToWakeup *= 1000;

        PendingIntent alarmPendingIntent = null;
        AlarmManager alarmManager = null;

        if (alarmIntent == null) {
            alarmIntent = new Intent(context, CspScheduledTaskManager.class);
        }
        alarmIntent.setAction("com.zenrivio.csp.intent.action.SCHEDULER");
        // FLAG_UPDATE_CURRENT reuses the same PendingIntent, so each new call replaces the alarm
        // set before instead of adding another.
        alarmPendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (alarmPendingIntent != null) {
            try {
                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.RTC_WAKEUP,
                                System.currentTimeMillis() + secondsToWakeup,
                                alarmPendingIntent);

                Tracer.i(tag, "RTC_WAKEUP: Scheduler will come back in " + secondsToWakeup / 1000L + " seconds"
                                + "for next task ");
            } catch (SecurityException se) {
                Tracer.e(tag, "RTC_WAKEUP: SecurityException occurred while initializing AlarmManager with message: " + se.getMessage());

                Tracer.e(tag, "Trying to schedule again with RTC");

                // The fallback uses RTC, which does not wake the device. Only a SecurityException
                // is caught here, so any other exception thrown in this block propagates out of
                // the method.
                try {
                    alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.set(AlarmManager.RTC,
                                    System.currentTimeMillis() + secondsToWakeup,
                                    alarmPendingIntent);

                    Tracer.i(tag, "RTC: Scheduler will come back in " + secondsToWakeup / 1000L + " seconds"
                                    + "for next task ");
                } catch (SecurityException se1) {
                    Tracer.e(tag, "RTC: SecurityException occurred while initializing AlarmManager with message: " + se1.getMessage());
                }
            } catch (Exception e) {
                Tracer.e(tag, "Exception occurred while initializing AlarmManager with message: " + e.getMessage());
            }
        }
    }

}
