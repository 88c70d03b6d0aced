package com.zenrivio.android.debug;

import android.util.Log;

/**
 * Logger that writes to the Android system log (logcat).
 */
public class SystemLogger extends BaseLogger {

    @Override
    public boolean isLoggable(String tag, int priority) {
        try {
            return Log.isLoggable(tag, priority);
        } catch (RuntimeException e) {
            // Tags longer than the platform limit are rejected on old platforms.
            return priority >= Log.INFO;
        }
    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        if (t != null) {
            message = message + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag, message);
    }
}
