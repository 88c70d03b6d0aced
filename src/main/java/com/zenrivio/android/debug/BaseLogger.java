package com.zenrivio.android.debug;

import android.util.Log;

/**
 * Base of all loggers. Each level method routes through the tag-first {@code log} overloads, which
 * check {@link #isLoggable(String, int)}, format the message with its arguments and hand the line
 * to {@link #log(int, String, String, Throwable)}. A logger that forwards to other loggers (like
 * {@link McLog}) overrides the tag-first overloads.
 */
public abstract class BaseLogger {

    private static final Object[] NO_ARGS = new Object[0];

    /** Writes one formatted line. */
    public abstract void log(int priority, String tag, String message, Throwable t);

    /** Whether a message of the priority and tag is written. */
    public boolean isLoggable(String tag, int priority) {
        return true;
    }

    /** Turns the logger on or off, where the logger supports it. */
    public void enable(boolean enable) {
    }

    public void log(String tag, int priority, String message, Object... args) {
        if (isLoggable(tag, priority)) {
            log(priority, tag, format(message, args), null);
        }
    }

    public void log(String tag, int priority, Throwable t) {
        if (isLoggable(tag, priority)) {
            log(priority, tag, "", t);
        }
    }

    public void log(String tag, int priority, Throwable t, String message, Object... args) {
        if (isLoggable(tag, priority)) {
            log(priority, tag, format(message, args), t);
        }
    }

    /** Formats the message with the arguments; without arguments the message stays as it is. */
    protected static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    // VERBOSE

    public void v(String tag, String message) {
        v(tag, message, NO_ARGS);
    }

    public void v(String tag, String message, Object... args) {
        log(tag, Log.VERBOSE, message, args);
    }

    public void v(String tag, String message, Throwable t) {
        v(tag, t, message, NO_ARGS);
    }

    public void v(String tag, Throwable t) {
        log(tag, Log.VERBOSE, t);
    }

    public void v(String tag, Throwable t, String message, Object... args) {
        log(tag, Log.VERBOSE, t, message, args);
    }

    // DEBUG

    public void d(String tag, String message) {
        d(tag, message, NO_ARGS);
    }

    public void d(String tag, String message, Object... args) {
        log(tag, Log.DEBUG, message, args);
    }

    public void d(String tag, String message, Throwable t) {
        d(tag, t, message, NO_ARGS);
    }

    public void d(String tag, Throwable t) {
        log(tag, Log.DEBUG, t);
    }

    public void d(String tag, Throwable t, String message, Object... args) {
        log(tag, Log.DEBUG, t, message, args);
    }

    // INFO

    public void i(String tag, String message) {
        i(tag, message, NO_ARGS);
    }

    public void i(String tag, String message, Object... args) {
        log(tag, Log.INFO, message, args);
    }

    public void i(String tag, String message, Throwable t) {
        i(tag, t, message, NO_ARGS);
    }

    public void i(String tag, Throwable t) {
        log(tag, Log.INFO, t);
    }

    public void i(String tag, Throwable t, String message, Object... args) {
        log(tag, Log.INFO, t, message, args);
    }

    // WARN

    public void w(String tag, String message) {
        w(tag, message, NO_ARGS);
    }

    public void w(String tag, String message, Object... args) {
        log(tag, Log.WARN, message, args);
    }

    public void w(String tag, String message, Throwable t) {
        w(tag, t, message, NO_ARGS);
    }

    public void w(String tag, Throwable t) {
        log(tag, Log.WARN, t);
    }

    public void w(String tag, Throwable t, String message, Object... args) {
        log(tag, Log.WARN, t, message, args);
    }

    // ERROR

    public void e(String tag, String message) {
        e(tag, message, NO_ARGS);
    }

    public void e(String tag, String message, Object... args) {
        log(tag, Log.ERROR, message, args);
    }

    public void e(String tag, String message, Throwable t) {
        e(tag, t, message, NO_ARGS);
    }

    public void e(String tag, Throwable t) {
        log(tag, Log.ERROR, t);
    }

    public void e(String tag, Throwable t, String message, Object... args) {
        log(tag, Log.ERROR, t, message, args);
    }

    // ASSERT

    public void wtf(String tag, String message) {
        wtf(tag, message, NO_ARGS);
    }

    public void wtf(String tag, String message, Object... args) {
        log(tag, Log.ASSERT, message, args);
    }

    public void wtf(String tag, String message, Throwable t) {
        wtf(tag, t, message, NO_ARGS);
    }

    public void wtf(String tag, Throwable t) {
        log(tag, Log.ASSERT, t);
    }

    public void wtf(String tag, Throwable t, String message, Object... args) {
        log(tag, Log.ASSERT, t, message, args);
    }
}
