package com.zenrivio.android.debug;

import android.os.SystemClock;

/**
 * The default uncaught exception handler will do nothing but logging. This
 * class should be used as the default uncaught exception handler to prevent
 * that the whole process from terminating.
 */
public class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "ExceptionHandler";

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		// Logs instead of terminating, so the thread dies but the process keeps running when this
		// is installed as the handler.
		McLog.INSTANCE.e(TAG, e, "uncaughtException(Thread: " + thread.getId()
				+ ")");

		// Reserve time for logging
		SystemClock.sleep(1000);
	}
}
