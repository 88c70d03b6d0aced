package com.zenrivio.android.debug;

import android.content.Context;

import java.io.File;

/**
 * A temporary file logger created for troubleshooting purpose. It also
 * forwards the logs to the logger which was set before it was started.
 */
public class TroubleShootingLogger extends FileLogger {
	/**
	 * The raw logger which it's filtering or wrapping.
	 */
	private final BaseLogger mRaw;

	@Override
	public void d(String tag, String message) {
		// Each override writes to the wrapped logger first, then to the file; a null raw means
		// file only.
		if (mRaw != null) {
			mRaw.d(tag, message);
		}
		super.d(tag, message);
	}

	@Override
	public void e(String tag, String message) {
		if (mRaw != null) {
			mRaw.e(tag, message);
		}
		super.e(tag, message);
	}

	@Override
	public void i(String tag, String message) {
		if (mRaw != null) {
			mRaw.i(tag, message);
		}
		super.i(tag, message);
	}

	@Override
	public void v(String tag, String message) {
		if (mRaw != null) {
			mRaw.v(tag, message);
		}
		super.v(tag, message);
	}

	@Override
	public void w(String tag, String message) {
		if (mRaw != null) {
			mRaw.w(tag, message);
		}
		super.w(tag, message);
	}

	@Override
	public void d(String tag, String message, Throwable throwable) {
		if (mRaw != null) {
			mRaw.d(tag, message, throwable);
		}
		super.d(tag, message, throwable);
	}

	@Override
	public void e(String tag, String message, Throwable throwable) {
		if (mRaw != null) {
			mRaw.e(tag, message, throwable);
		}
		super.e(tag, message, throwable);
	}

	@Override
	public void i(String tag, String message, Throwable throwable) {
		if (mRaw != null) {
			mRaw.i(tag, message, throwable);
		}
		super.i(tag, message, throwable);
	}

	@Override
	public void v(String tag, String message, Throwable throwable) {
		if (mRaw != null) {
			mRaw.v(tag, message, throwable);
		}
		super.v(tag, message, throwable);
	}

	@Override
	public void w(String tag, String message, Throwable throwable) {
		if (mRaw != null) {
			mRaw.w(tag, message, throwable);
		}
		super.w(tag, message, throwable);
	}

	/**
	 * The constructor.<br>
	 * 
	 * @param context
	 *            The context used to locate the log files
	 * @param raw
	 *            The raw logger that it wraps against. It writes logs to both
	 *            file and the raw logger. If <code>null</code> is specified, it
	 *            writes the logs only to the file.
	 */
	private TroubleShootingLogger(Context context, BaseLogger raw) {
		// Logs go to the "tslog" directory under the app's files dir with the prefix "ts"; the
		// meaning of 5 is defined by FileLogger.
		super(getLogDir(context), "ts", 5);
		mRaw = raw;
	}

	/**
	 * Get the log directory path.
	 * 
	 * @return The log dir path
	 */
	public static String getLogDir(Context context) {
		// Example: a files dir of /data/data/app/files gives /data/data/app/files/tslog.
		return new StringBuilder(context.getFilesDir().getAbsolutePath())
				.append(File.separator).append("tslog").toString();
	}

	/**
	 * Get whether the TroubleShootingLogger is running or not.
	 * 
	 * @return <code>true</code> if it's running, otherwise
	 *         <code>false</code>
	 */
	public static boolean isRunning() {
		synchronized (TroubleShootingLogger.class) {
			BaseLogger l = Tracer.getLogger();
			return (l != null && (l instanceof TroubleShootingLogger));
		}
	}

	/**
	 * Start the TroubleShootingLogger to troubleshoot.
	 * 
	 * @param context
	 *            The context used to locate the log files
	 */
	public static synchronized void start(Context context) {
		BaseLogger raw = Tracer.getLogger();

		// Starting twice is a no-op; wrapping again would make one TroubleShootingLogger wrap
		// another.
		if (raw != null && (raw instanceof TroubleShootingLogger)) {
			// It's already running.
			return;
		}

		// Keeps original logger, then create a file
		// logger based upon original one.
		Tracer.setLogger(new TroubleShootingLogger(context, raw));
	}

	/**
	 * Stop troubleshooting.
	 */
	public static synchronized void stop() {
		BaseLogger l = Tracer.getLogger();
		if (l != null && (l instanceof TroubleShootingLogger)) {
			// The previous logger is restored before this one is closed, so logging never goes to
			// a closed logger.
			Tracer.setLogger(((TroubleShootingLogger) l).mRaw);
			((TroubleShootingLogger) l).close();
		}
	}

	@Override
	public void config(String key, String value) {
		super.config(key, value);
	}

	@Override
	public void enable(boolean enable) {
		super.enable(enable);
	}
}
