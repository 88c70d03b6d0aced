/*
 * Sends log calls to a set of Logger instances held in one static field, so callers log without
 * holding a logger themselves. setLogger installs the set and every logging method reads it
 * through getLogger, then forwards to each non-null member. The two-argument methods add the
 * current thread id to the message, while the Throwable variants pass the message and exception
 * through as given. Until a non-empty set is installed, every call does nothing and isLoggable
 * returns false.
 */
package com.zenrivio.bp.messaging.internal.logging;

import java.util.Set;

public class Tracer {
    public static final int DEBUG = 3;
    public static final int ERROR = 6;
    public static final int INFO = 4;
    public static final int VERBOSE = 2;
    public static final int WARN = 5;
    /**
     * Starts as null. It is only replaced as a whole reference and never edited here; the caller's
     * set is stored as is, with no copy.
     */
    private static volatile Set<Logger> loggers;

    /**
     * A null or empty set means there is nowhere to write, so each method treats both cases the
     * same and returns without output.
     */
    private static boolean hasLoggers(Set<Logger> loggerSet) {
        return loggerSet != null && !loggerSet.isEmpty();
    }

    public static void d(String tag, String message) {
        // Reading the field once into a local means the loop works on a single set, even if
        // setLogger swaps the field during the call.
        Set<Logger> loggerSet=getLogger();
        if (hasLoggers(loggerSet)) {

            for (Logger logger : loggerSet) {
                if (logger != null) {
                    // For example, message "sent" on thread 17 becomes "sent-Thread_Id is-17". The
                    // string is built again for each logger.
                    String messageToPrint = message + "-Thread_Id is-" + Thread.currentThread().getId();

                    logger.d(tag, messageToPrint);
                }
            }
        }
    }

    public static void e(String tag, String message) {
        Set<Logger> loggerSet=getLogger();
        if (hasLoggers(loggerSet)) {

            for (Logger logger : loggerSet) {
                if (logger != null) {
                    String messageToPrint = message + "-Thread_Id is-" + Thread.currentThread().getId();

                    logger.e(tag, messageToPrint);
                }
            }
        }
    }

    public static synchronized Set<Logger> getLogger() {
        return loggers;
    }

    public static void i(String tag, String message) {
        Set<Logger> loggerSet=getLogger();
        if (hasLoggers(loggerSet)) {

            for (Logger logger : loggerSet) {
                if (logger != null) {
                    String messageToPrint = message + "-Thread_Id is-" + Thread.currentThread().getId();

                    logger.i(tag, messageToPrint);
                }
            }
        }
    }

    /**
     * Returns true as soon as any logger accepts the tag and level, and false when there are no
     * loggers. Callers can use it to skip building costly messages.
     */
    public static boolean isLoggable(String tag, int level) {
        Set<Logger> loggerSet=getLogger();
        if (hasLoggers(loggerSet)) {
            for (Logger logger : loggerSet) {
                if (logger != null && logger.isLoggable(tag, level)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Replaces the whole set at once. Passing null or an empty set turns all output off.
     */
    public static synchronized void setLogger(Set<Logger> loggerSet) {
        loggers = loggerSet;
    }

    public static void v(String tag, String message) {
        Set<Logger> loggerSet=getLogger();
        if (hasLoggers(loggerSet)) {

            for (Logger logger : loggerSet) {
                if (logger != null) {
                    String messageToPrint = message + "-Thread_Id is-" + Thread.currentThread().getId();

                    logger.v(tag, messageToPrint);
                }
            }
        }
    }

    public static void w(String tag, String message) {
        Set<Logger> loggerSet=getLogger();
        if (hasLoggers(loggerSet)) {

            for (Logger logger : loggerSet) {
                if (logger != null) {
                    String messageToPrint = message + "-Thread_Id is-" + Thread.currentThread().getId();

                    logger.w(tag, messageToPrint);
                }
            }
        }
    }

    /**
     * Unlike the two-argument form, the message gets no thread id suffix here, and the exception
     * is passed to each logger unchanged.
     */
    public static void d(String tag, String message, Throwable exception) {
        Set<Logger> loggerSet=getLogger();
        if (hasLoggers(loggerSet)) {

            for (Logger logger : loggerSet) {
                if (logger != null) {
                    logger.d(tag, message, exception);
                }
            }
        }
    }

    public static void e(String tag, String message, Throwable exception) {
        Set<Logger> loggerSet=getLogger();
        if (hasLoggers(loggerSet)) {

            for (Logger logger : loggerSet) {
                if (logger != null) {
                    logger.e(tag, message, exception);
                }
            }
        }
    }

    public static void i(String tag, String message, Throwable exception) {
        Set<Logger> loggerSet=getLogger();
        if (hasLoggers(loggerSet)) {

            for (Logger logger : loggerSet) {
                if (logger != null) {
                    logger.i(tag, message, exception);
                }
            }
        }
    }

    public static void v(String tag, String message, Throwable exception) {
        Set<Logger> loggerSet=getLogger();
        if (hasLoggers(loggerSet)) {

            for (Logger logger : loggerSet) {
                if (logger != null) {
                    logger.v(tag, message, exception);
                }
            }
        }
    }

    public static void w(String tag, String message, Throwable exception) {
        Set<Logger> loggerSet=getLogger();
        if (hasLoggers(loggerSet)) {

            for (Logger logger : loggerSet) {
                if (logger != null) {
                    logger.w(tag, message, exception);
                }
            }
        }
    }

    /**
     * Same as d, so the thread id suffix is added in the same way.
     */
    public static void debug(String tag, String message) {
        d(tag, message);
    }

    /**
     * Same as e, including the thread id suffix.
     */
    public static void error(String tag, String message) {
        e(tag, message);
    }
}
