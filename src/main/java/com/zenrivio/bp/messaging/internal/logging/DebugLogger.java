/*
 * Writes messages to Android's Log at priorities 2 to 6, verbose to error, and appends a stack
 * trace when an exception is given. Whether anything is written depends on one debug flag shared
 * by all instances.
 */
package com.zenrivio.bp.messaging.internal.logging;

import android.util.Log;

public class DebugLogger implements Logger {
    /**
     * Static, so all instances share one flag; volatile, so a change made on one thread is seen on
     * the others.
     */
    private static volatile boolean debuggable;

    public DebugLogger() {

        // Creating any DebugLogger turns logging off for every instance until setDebuggable(true)
        // is called again.
        setDebuggable(false);
    }

    public static void setDebuggable(boolean isDebuggable) {
        debuggable = isDebuggable;
    }

    public void d(String tag, String message) {
        log(3, tag, message, null);
    }

    public void e(String tag, String message) {
        log(6, tag, message, null);
    }

    public void i(String tag, String message) {
        log(4, tag, message, null);
    }

    public boolean isLoggable(String tag, int level) {
        // The tag is not consulted. With the flag off only level 7 and above pass, and the methods
        // here log at 6 at most, so nothing is written until debugging is turned on.
        if (debuggable || 7 <= level) {
            return true;
        }

        return false;
    }

    protected void log(int logerLevel, String tag, String message, Throwable exception) {
        if (isLoggable(tag, logerLevel)) {
            if (exception != null) {
                // String.valueOf turns a null message into "null" before the stack trace is added
                // on its own line.
                message = new StringBuilder(String.valueOf(message)).append("\n").
                        append(Log.getStackTraceString(exception)).toString();
            }

            // use the Android-provided Log.println() call
            Log.println(logerLevel, tag, message);
        }
    }

    public void v(String tag, String message) {
        log(2, tag, message, null);
    }

    public void w(String tag, String message) {
        log(5, tag, message, null);
    }

    @Override
    public void d(String tag, String message, Throwable exception) {
        log(3, tag, message, exception);
    }

    @Override
    public void e(String tag, String message, Throwable exception) {
        log(6, tag, message, exception);
    }

    @Override
    public void i(String tag, String message, Throwable exception) {
        log(4, tag, message, exception);
    }

    @Override
    public void v(String tag, String message, Throwable exception) {
        log(2, tag, message, exception);
    }

    @Override
    public void w(String tag, String message, Throwable exception) {
        log(5, tag, message, exception);
    }
}
