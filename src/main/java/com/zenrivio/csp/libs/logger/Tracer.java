/*
 * Fans each log call out to every non-null Logger in a shared static set installed through
 * setLogger. With no set, or an empty one, every call does nothing and isLoggable returns false.
 * Each method reads the set once into a local before looping, so a setLogger call made meanwhile
 * does not change which loggers that call reaches. Messages without a Throwable gain the caller's
 * thread id, while messages with one pass through unchanged.
 */
package com.zenrivio.csp.libs.logger;

import android.util.Log;

import java.util.Set;

/**
 * Tracer class to log values. This class maintains a list of loggers which can
 * capture the logs and send to assigned place
 * 
 */
public class Tracer {

	/**
	 * Level values copied from android.util.Log, so callers can pass them to isLoggable without
	 * importing Log themselves.
	 */
	public static final int DEBUG = Log.DEBUG;
	public static final int ERROR = Log.ERROR;
	public static final int INFO = Log.INFO;
	public static final int VERBOSE = Log.VERBOSE;
	public static final int WARN = Log.WARN;

	/**
	 * Volatile and written only through the synchronized setLogger; it stays null until that first
	 * call.
	 */
	private static volatile Set<Logger> loggers;

	private static boolean hasLoggers(Set<Logger> loggers) {
		return (loggers != null) && (!loggers.isEmpty());
	}

	public static void d(String tag, String msg) {
		Set<Logger> logs = getLogger();
		if (hasLoggers(logs)) {
			for (Logger logger : logs)
				if (logger != null) {
					// The appended text ends with the current thread's numeric id, so a message
					// sent from thread 12 ends with "Thread_Id is", a separator, then 12.
					logger.d(tag, msg + (char)45 //hyphen
					+ "Thread_Id is" + (char)45 //hyphen
					+ Thread.currentThread().getId());
				}
		}

	}

	public static void e(String tag, String msg) {
		Set<Logger> logs = getLogger();
		if (hasLoggers(logs)) {
			for (Logger logger : logs)
				if (logger != null) {
					logger.e(tag, msg + (char)45 //hyphen
					+ "Thread_Id is" + (char)45 //hyphen
					+ Thread.currentThread().getId());
				}
		}

	}

	public static synchronized Set<Logger> getLogger() {
		return loggers;
	}

	public static void i(String tag, String msg) {
		Set<Logger> logs = getLogger();
		if (hasLoggers(logs)) {
			for (Logger logger : logs)
				if (logger != null) {
					logger.i(tag, msg + (char)45 //hyphen
					+ "Thread_Id is" + (char)45 //hyphen
					+ Thread.currentThread().getId()); // add thread id in message
				}
		}

	}

	/**
	 * True as soon as any one logger accepts the tag and level, so a single permissive logger
	 * makes the whole tracer loggable.
	 */
	public static boolean isLoggable(String tag, int level) {
		Set<Logger> logs = getLogger();
		if (hasLoggers(logs)) {
			for (Logger logger : logs) {
				if (logger != null) {
					if (logger.isLoggable(tag, level)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Stores the given set by reference rather than a copy, so later changes to that set affect
	 * which loggers are reached.
	 */
	public static synchronized void setLogger(Set<Logger> loggers) {
		Tracer.loggers = loggers;
	}

	public static void v(String tag, String msg) {
		Set<Logger> logs = getLogger();
		if (hasLoggers(logs)) {
			for (Logger logger : logs)
				if (logger != null) {
					logger.v(tag, msg + (char)45 //hyphen
					+ "Thread_Id is" + (char)45 //hyphen
					+ Thread.currentThread().getId());
				}
		}

	}

	public static void w(String tag, String msg) {
		Set<Logger> logs = getLogger();
		if (hasLoggers(logs)) {
			for (Logger logger : logs) {
				if (logger != null) {
					logger.w(tag, msg + (char)45 //hyphen
					+ "Thread_Id is" + (char)45 //hyphen
					+ Thread.currentThread().getId());
				}
			}
		}

	}

	/**
	 * The Throwable variants add no thread id; each logger gets the tag, message and throwable
	 * exactly as given.
	 */
	public static void d(String tag, String msg, Throwable tr) {
		Set<Logger> logs = getLogger();
		if (hasLoggers(logs)) {
			for (Logger logger : logs)
				if (logger != null)
					logger.d(tag, msg, tr);
		}

	}

	public static void e(String tag, String msg, Throwable tr) {
		Set<Logger> logs = getLogger();
		if (hasLoggers(logs)) {
			for (Logger logger : logs) {
				if (logger != null) {
					logger.e(tag, msg, tr);
				}
			}
		}
	}

	public static void i(String tag, String msg, Throwable tr) {
		Set<Logger> logs = getLogger();
		if (hasLoggers(logs)) {
			for (Logger logger : logs)
				if (logger != null)
					logger.i(tag, msg, tr);
		}
	}

	public static void v(String tag, String msg, Throwable tr) {
		Set<Logger> logs = getLogger();
		if (hasLoggers(logs)) {
			for (Logger logger : logs)
				if (logger != null)
					logger.v(tag, msg, tr);
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		Set<Logger> logs = getLogger();
		if (hasLoggers(logs)) {
			for (Logger logger : logs)
				if (logger != null)
					logger.w(tag, msg, tr);
		}
	}
}
