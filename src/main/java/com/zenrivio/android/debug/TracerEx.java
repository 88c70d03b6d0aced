package com.zenrivio.android.debug;

import java.util.HashMap;
import java.util.Map;

/**
 * The tracer supports pluggable {@link Logger}.
 */
public final class TracerEx {

	// ////////////////////////////////////////////////////////////////////////

	/**
	 * The log level | Debug.
	 */
	public static final int DEBUG = android.util.Log.DEBUG;

	/**
	 * The log level | Error.
	 */
	public static final int ERROR = android.util.Log.ERROR;

	/**
	 * The log level | Info.
	 */
	public static final int INFO = android.util.Log.INFO;

	/**
	 * The log level | Verbose.
	 */
	public static final int VERBOSE = android.util.Log.VERBOSE;

	/**
	 * The log level | Warning.
	 */
	public static final int WARN = android.util.Log.WARN;

	/**
	 * The set of loggers.
	 */
	private static volatile Map<String, Logger> sLogger = new HashMap<String, Logger>();

	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Log the debug message with the specified TAG.
	 * 
	 * @param plugin
	 *            The plugin name
	 * @param tag
	 *            The tag of the log
	 * @param message
	 *            The message to log
	 */
	public static void d(final String plugin, final String tag,
			final String message) {
		// Each method logs nothing when no logger was set for the plugin.
		Logger logger = getLogger(plugin);
		if (logger != null) {
			logger.d(tag, message);
		}
	}

	/**
	 * Log the error message with the specified TAG.
	 * 
	 * @param plugin
	 *            The plugin name
	 * @param tag
	 *            The tag of the log
	 * @param message
	 *            The message to log
	 */
	public static void e(final String plugin, final String tag,
			final String message) {
		Logger logger = getLogger(plugin);
		if (logger != null) {
			logger.e(tag, message);
		}
	}

	/**
	 * Log the informative message with the specified TAG.
	 * 
	 * @param plugin
	 *            The plugin name
	 * @param tag
	 *            The tag of the log
	 * @param message
	 *            The message to log
	 */
	public static void i(final String plugin, final String tag,
			final String message) {
		Logger logger = getLogger(plugin);
		if (logger != null) {
			logger.i(tag, message);
		}
	}

	/**
	 * Log the verbose message with the specified TAG.
	 * 
	 * @param plugin
	 *            The plugin name
	 * @param tag
	 *            The tag of the log
	 * @param message
	 *            The message to log
	 */
	public static void v(final String plugin, final String tag,
			final String message) {
		Logger logger = getLogger(plugin);
		if (logger != null) {
			logger.v(tag, message);
		}
	}

	/**
	 * Log the warning message with the specified TAG.
	 * 
	 * @param plugin
	 *            The plugin name
	 * @param tag
	 *            The tag of the log
	 * @param message
	 *            The message to log
	 */
	public static void w(final String plugin, final String tag,
			final String message) {
		Logger logger = getLogger(plugin);
		if (logger != null) {
			logger.w(tag, message);
		}
	}

	/**
	 * Log the debug message with the specified TAG.
	 * 
	 * @param plugin
	 *            The plugin name
	 * @param tag
	 *            The tag of the log
	 * @param message
	 *            The message to log
	 * @param throwable
	 *            The throwable to dump
	 */
	public static void d(final String plugin, final String tag,
			final String message, final Throwable throwable) {
		Logger logger = getLogger(plugin);
		if (logger != null) {
			logger.d(tag, message, throwable);
		}
	}

	/**
	 * Log the error message with the specified TAG.
	 * 
	 * @param plugin
	 *            The plugin name
	 * @param tag
	 *            The tag of the log
	 * @param message
	 *            The message to log
	 * @param throwable
	 *            The throwable to dump
	 */
	public static void e(final String plugin, final String tag,
			final String message, final Throwable throwable) {
		Logger logger = getLogger(plugin);
		if (logger != null) {
			logger.e(tag, message, throwable);
		}
	}

	/**
	 * Log the informative message with the specified TAG.
	 * 
	 * @param plugin
	 *            The plugin name
	 * @param tag
	 *            The tag of the log
	 * @param message
	 *            The message to log
	 * @param throwable
	 *            The throwable to dump
	 */
	public static void i(final String plugin, final String tag,
			final String message, final Throwable throwable) {
		Logger logger = getLogger(plugin);
		if (logger != null) {
			logger.i(tag, message, throwable);
		}
	}

	/**
	 * Log the verbose message with the specified TAG.
	 * 
	 * @param plugin
	 *            The plugin name
	 * @param tag
	 *            The tag of the log
	 * @param message
	 *            The message to log
	 * @param throwable
	 *            The throwable to dump
	 */
	public static void v(final String plugin, final String tag,
			final String message, final Throwable throwable) {
		Logger logger = getLogger(plugin);
		if (logger != null) {
			logger.v(tag, message, throwable);
		}
	}

	/**
	 * Log the warning message with the specified TAG.
	 * 
	 * @param plugin
	 *            The plugin name
	 * @param tag
	 *            The tag of the log
	 * @param message
	 *            The message to log
	 * @param throwable
	 *            The throwable to dump
	 */
	public static void w(final String plugin, final String tag,
			final String message, final Throwable throwable) {
		Logger logger = getLogger(plugin);
		if (logger != null) {
			logger.w(tag, message, throwable);
		}
	}

	/**
	 * Get the logger specified by the plugin name.
	 * 
	 * @param plugin
	 *            The plugin name
	 */
	public synchronized static Logger getLogger(final String plugin) {
		// Returns null for an unknown plugin; callers check for this before logging.
		return sLogger.get(plugin);
	}

	/**
	 * Get whether the specified TAG and level is loggable.<br>
	 * <b>Note:</b> It doesn't require to override level definitions, like DEBUG,
	 * ERROR, etc.
	 * 
	 * @param plugin
	 *            The plugin name
	 * @param tag
	 *            The tag to check against
	 * @param level
	 *            The level to check against
	 * @return <code>true</code> if the specified TAG and level is loggable,
	 *         otherwise <code>false</code>
	 */
	public static boolean isLoggable(final String plugin, final String tag,
			int level) {
		Logger logger = getLogger(plugin);
		// An unknown plugin is never loggable.
		if (logger == null) {
			return false;
		}

		return logger.isLoggable(tag, level);
	}

	/**
	 * Set the given logger with the specified plugin.
	 * 
	 * @param plugin
	 *            The plugin name
	 * @param logger
	 *            The logger to set
	 */
	public synchronized static void setLogger(final String plugin,
			final Logger logger) {
		// Setting null effectively removes the plugin's logger, since lookups then yield null.
		sLogger.put(plugin, logger);
	}

	/**
	 * Is the specified plugin's logger is set
	 * 
	 * @param plugin
	 *            The plugin name
	 * @return <code>true</code> if it'd been set, otherwise <code>false</code>
	 */
	public static boolean isLoggerSet(final String plugin) {
		// Locking the class matches the lock held by the static synchronized getLogger(), so the
		// extra block adds nothing.
		synchronized (TracerEx.class) {
			return (getLogger(plugin) != null);
		}
	}
}
