package com.google.android.gms.internal.mlkit_vision_text_common;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.security.AREString;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Small helpers shared by code in several packages (log messages, durations, class names for
 * reflective calls), gathered in one class.
 */
public final class a_2 {

    private a_2() {
    }

    /** The class name as the reflection helpers take it. */
    public static AREString h(String className) {
        return new AREString(className);
    }

    /** The builder's text followed by the duration in milliseconds and the suffix. */
    public static String m(TimeUnit unit, long duration, StringBuilder builder, String suffix) {
        return builder.append(unit.toMillis(duration)).append(suffix).toString();
    }

    /** Logs the builder's text followed by the exception's message as an error. */
    public static void D(Throwable e, StringBuilder builder, String tag) {
        McLog.INSTANCE.e(tag, builder.append(e != null ? e.getMessage() : null).toString());
    }

    /** Logs the builder's text followed by the exception's message as an error, with the exception. */
    public static void v(Throwable e, StringBuilder builder, String tag) {
        McLog.INSTANCE.e(tag, e, builder.append(e != null ? e.getMessage() : null).toString());
    }

    /** Same as {@link #v(Throwable, StringBuilder, String)}; the exception is also logged. */
    public static void z(Throwable e, StringBuilder builder, String tag, Throwable cause) {
        McLog.INSTANCE.e(tag, cause, builder.append(e != null ? e.getMessage() : null).toString());
    }

    /** Logs an error with the message (or, without one, the exception's message) and the exception. */
    public static void x(String message, Throwable e, Throwable messageSource, String tag, Throwable cause) {
        final String text = message != null ? message
                : messageSource != null ? String.valueOf(messageSource.getMessage()) : "";
        McLog.INSTANCE.e(tag, cause, text);
    }

    /** A map of the given keys and values, in pairs: key, value, key, value ... */
    public static HashMap<String, String> o(String... keysAndValues) {
        final HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Logs the message at debug level and returns a builder that starts with the prefix. */
    public static StringBuilder o(McLog log, String tag, String message, Object[] args, String prefix) {
        log.d(tag, message, args);
        return new StringBuilder(prefix);
    }
}
