package com.ixsarix.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Timers of the debug-logging session: the session ends by itself (DEBUG_LOGGING_TIME_OVER) after
 * SESSION_MS; the taps that start it are counted until the click timer is over.
 */
public final class DebugLoggingTimer {

    private static final long SESSION_MS = 30L * 60 * 1000;
    private static final String PREFS = "ws_debug_logging";
    private static final String KEY_CLICKS = "clicks";

    private DebugLoggingTimer() {
    }

    public static void startTimer(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + SESSION_MS, timeOver(context));
        }
    }

    public static void stopTimer(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(timeOver(context));
        }
    }

    /** The tap window is over: the tap count starts again. */
    public static void onClickTimerOver(Context context) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putInt(KEY_CLICKS, 0).apply();
    }

    private static PendingIntent timeOver(Context context) {
        return PendingIntent.getBroadcast(context, 0,
                QuaveVexIntents.DEBUG_LOGGING_TIME_OVER.createIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
