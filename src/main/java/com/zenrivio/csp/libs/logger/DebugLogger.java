package com.zenrivio.csp.libs.logger;

import android.util.Log;

/**
 * Class which can log values into logcat. Only assert level messages are
 * printed unless debuggable is turned on
 */
public class DebugLogger implements Logger {

	/**
	 * Shared by every instance, so turning debugging on or off affects all DebugLogger objects at
	 * once.
	 */
	private static volatile boolean debuggable;

	public DebugLogger() {
		// Each new instance resets the shared flag to false, so creating a logger after
		// setDebuggable(true) turns debug output off again.
		setDebuggable(false);
	}

	public static void setDebuggable(boolean debuggable) {
		DebugLogger.debuggable = debuggable;
	}

	public void d(String tag, String msg) {
		log(Log.DEBUG, tag, msg, null);
	}

	public void e(String tag, String msg) {
		log(Log.ERROR, tag, msg, null);
	}

	public void i(String tag, String msg) {
		log(Log.INFO, tag, msg, null);
	}

	public boolean isLoggable(String tag, int level) {
		// Log.ASSERT is the highest Android level, so with debuggable off only assert-level
		// messages pass; the tag is not consulted.
		return (debuggable || (Log.ASSERT <= level));
	}

	/**
	 * Log messages to logcat
	 * 
	 * @param level
	 *            debug level
	 * @param tag
	 *            tag for filter
	 * @param msg
	 *            message to be printed
	 * @param t
	 *            exception
	 */
	protected void log(int level, String tag, String msg, Throwable t) {
		if (isLoggable(tag, level)) {
			if (t != null) {
				// The stack trace goes in the same message so one println call carries both and
				// they cannot be split by other output.
				msg = msg + "\n" + Log.getStackTraceString(t);
			}
			Log.println(level, tag, msg);
		}
	}

	public void v(String tag, String msg) {
		log(Log.VERBOSE, tag, msg, null);
	}

	public void w(String tag, String msg) {
		log(Log.WARN, tag, msg, null);
	}

	public void d(String tag, String msg, Throwable tr) {
		log(Log.DEBUG, tag, msg, tr);
	}

	public void e(String tag, String msg, Throwable tr) {
		log(Log.ERROR, tag, msg, tr);
	}

	public void i(String tag, String msg, Throwable tr) {
		log(Log.INFO, tag, msg, tr);
	}

	public void v(String tag, String msg, Throwable tr) {
		log(Log.VERBOSE, tag, msg, tr);
	}

	public void w(String tag, String msg, Throwable tr) {
		log(Log.WARN, tag, msg, tr);
	}
}
