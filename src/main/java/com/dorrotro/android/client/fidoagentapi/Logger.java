/*
 * Wraps android.util.Log so that each level writes only while the shared switch is on. The flag is
 * read on every call, so switching it takes effect at the next log line.
 */
package com.dorrotro.android.client.fidoagentapi;

import android.util.Log;

/**
 * Process-wide logging switch of the AppSDK; off until setLogEnabled(true).
 */
public final class Logger {
	/**
	 * Volatile, so a change made on one thread is seen by logging calls on other threads without
	 * locking.
	 */
	private static volatile boolean sLogEnabled = false;

	private Logger() {
	}

	public static void setLogEnabled(boolean enabled) {
		sLogEnabled = enabled;
	}

	public static void v(String tag, String msg) {
		if (sLogEnabled) Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (sLogEnabled) Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (sLogEnabled) Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (sLogEnabled) Log.w(tag, msg);
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (sLogEnabled) Log.w(tag, msg, tr);
	}

	public static void e(String tag, String msg) {
		if (sLogEnabled) Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (sLogEnabled) Log.e(tag, msg, tr);
	}
}
