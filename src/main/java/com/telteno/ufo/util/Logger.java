package com.telteno.ufo.util;

/**
 * Log lines of the scanning service, written through {@link AppLogger}: log and debug lines as
 * notices, info lines as info, warnings and errors as warnings.
 */
public final class Logger {
    private Logger() {
    }

    /** Sends every later log line to the receiver (a client's log callback) instead. */
    public static void setReceiver(final com.telteno.ufo.ILogCallback receiver) {
        if (receiver == null) {
            return;
        }
        AppLogger.setDelegate(new com.telteno.ufo.ILogger.Stub() {
            @Override
            public void log(int priority, String tag, String message) {
                try {
                    receiver.onLog(priority, tag, message);
                } catch (android.os.RemoteException ignored) {
                }
            }
        });
    }

    public static void log(final String tag, final String message) {
        AppLogger.logNotice(tag, message);
    }

    public static void debug(final String tag, final String message) {
        AppLogger.logVerbose(tag, message);
    }

    public static void info(final String tag, final String message) {
        AppLogger.logInfo(tag, message);
    }

    public static void warn(final String tag, final String message) {
        AppLogger.logWarning(tag, message);
    }

    public static void error(final String tag, final String message) {
        AppLogger.logWarning(tag, message);
    }
}
