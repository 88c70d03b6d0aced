package com.zenrivio.csp.internal.base.logging;

import android.content.Context;

import com.zenrivio.csp.internal.base.utils.FileUtils;
import com.zenrivio.csp.internal.constants.BuildConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Log Utility class
 *
 */
public class LogUtils {

	/**
	 * Log flag config file name
	 */
	public static final String LOG_FLAG_FILE = "log.cfg";
	/**
	 * log allowed flag
	 */
	public static final String LOG_FLAG_TRUE = "C2CL0GG1NG";
	/**
	 * All log priority flags combined
	 */
	public final static int LOG_FLAG_ALL = 7;

	static final String TAG = "LogUtils";

	/**
	 * Flag to enable normal priority log
	 */
	public final static int LOG = 0x1;
	/**
	 * Flag to enable warning priority log
	 */
	public final static int WARNING = 0x2;
	/**
	 * Flag to enable error priority log
	 */
	public final static int ERROR = 0x4;

	/**
	 * Retrieves Log file path
	 * @param c Android Context
	 * @return String containing the log path
	 */
	public static final String getLogFilePath(Context c) {
		if (c == null)
			return null;
		// Must match the directory and base name DebugLogger writes to.
		return DebugLogger.getLogDir(c) + File.separatorChar + DebugLogger.DEBUG_LOG_FILENAME + ".log";
	}

	/**
	 * Initialize global logging flag
	 * @param context Android Context
	 */
	public static void init(Context context) {
		if (context == null) return;
		// Writes log.cfg only if it is missing, so an existing file's value is kept.
		setLoggingFlag(context, isLogEnabled(context), false);
	}

	/**
	 * Checks if logging is enabled or not
	 * @param context Anroid context
	 * @return true if enabled else false
	 */
	public static boolean isLogEnabled(Context context) {
		if (context == null)  return false;
		String rootPath = context.getFilesDir().toString();
		final File rootDir = new File(rootPath);
		if (rootDir.exists()) { //read config files
			File logConfig = new File(rootDir, LOG_FLAG_FILE);
			if (FileUtils.isFileExist(context, logConfig)) {
				StringBuilder foo = new StringBuilder();
				try {
					// All lines are trimmed and joined, so the flag still matches if split across
					// lines or padded with whitespace.
					BufferedReader br = new BufferedReader(new FileReader(logConfig));
					String s;
					while ((s = br.readLine()) != null) {
						foo.append(s.trim());
					}
					br.close();
					s = foo.toString().trim();
					// Any content other than the exact flag string disables logging; a read error
					// falls back to the build flag.
					return (s != null && s.contentEquals(LOG_FLAG_TRUE)) ? true : false;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Used when the files dir or log.cfg is absent or unreadable.
		return (BuildConfig.LOG_FLAG == 0) ? false : true;

	}

	/**
	 * Set logging enable/disable
	 * @param context Android Context
	 * @param enabled set log enabled flag to true/false
	 * @param force rewrite the config file even if it already exists
	 */
	public static void setLoggingFlag(Context context, boolean enabled, boolean force) {
		if (context == null) return;
		String rootPath = context.getFilesDir().toString();
		final File rootDir = new File(rootPath);
		if (!rootDir.exists()) { //create path
			rootDir.mkdirs();
		}

		File logConfig = new File(rootDir, LOG_FLAG_FILE);
		if (!FileUtils.isFileExist(context, logConfig) || force) {
			try {
				OutputStreamWriter stream = new OutputStreamWriter(new FileOutputStream(rootDir + File.separator + LOG_FLAG_FILE, false), "UTF-8");
				// Disabled is written as "false", which never matches the flag and so reads back
				// as disabled.
				stream.write(enabled ? LOG_FLAG_TRUE : String.valueOf(enabled));
				stream.flush();
				stream.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		DebugLogger logger = null;
		// An existing logger is kept when enabling, so repeated calls don't replace it.
		if (enabled && Tracer.getLogger() == null) {
			logger = new DebugLogger(context.getApplicationContext());
			Tracer.setLogger(logger);
		} else if (!enabled) {
			logger = null;
			Tracer.setLogger(logger);
		}
		DebugLogger.setDebuggable(context.getApplicationContext(), enabled);
	}
}
