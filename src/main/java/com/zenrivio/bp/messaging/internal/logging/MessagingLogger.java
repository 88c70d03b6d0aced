package com.zenrivio.bp.messaging.internal.logging;

/**
 * Short log calls of the messaging platform, written through Tracer's loggers.
 */
public final class MessagingLogger {

    private MessagingLogger() {
    }

    public static void d(String tag, String message) {
        Tracer.d(tag, message);
    }

    public static void e(String tag, String message) {
        Tracer.e(tag, message);
    }
}
