package com.zenrivio.solnovik.internal.base.logging

import android.content.Context
import android.util.Log
import java.io.File

/**
 * Logger that prints to logcat and writes the same messages to log files through [FileLogger].
 */
internal class DebugLogger internal constructor(context: Context) : FileLogger(getLogDir(context), DEBUG_LOG_FILENAME, RETAINING_LOG_FILES) {

    /**
     * Logs to logcat and to the file through FileLogger, but only when isLoggable allows the
     * level.
     */
    override fun log(level: Int, tag: String, msg: String, tr: Throwable?) {
        if (isLoggable(tag, level)) {
            // Messages under 4000 characters go out in one call; longer ones are split.
            if (msg.length < 4000) {
                Log.println( level, tag, if (tr == null) msg else "$msg\n" + Log.getStackTraceString(tr))
                super.log(level, tag, msg, tr)
            } else {
                // Split into 1000-character chunks so each fits into logcat's maximum length.
                for (i in 0..msg.length / 1000) {
                    val start = i * 1000
                    var end = (i + 1) * 1000
                    end = if (end > msg.length) msg.length else end
                    var chunk = msg.substring(start, end)
                    // The stack trace is appended to every chunk, so it is repeated once per chunk
                    // in logcat.
                    if (tr != null) {
                        chunk += "\n" + Log.getStackTraceString(tr)
                    }
                    Log.println(level, tag, chunk)
                    // The file receives the chunk without the stack trace appended; the throwable
                    // is passed separately.
                    super.log(level, tag, msg.substring(start, end), tr)
                }
            }
        }
    }

    /**
     * All levels are logged while debugging is enabled, otherwise only [LEVEL_PROD_LOG] and above.
     *
     * @param tag       Tag of the log
     * @param priority  Priority of the log
     * @return true if the message should be logged, false otherwise.
     */
    override fun isLoggable(tag: String, priority: Int): Boolean {
        // With debugging off only ASSERT-level messages pass, so normal error logs are dropped.
        return sDebuggable || LEVEL_PROD_LOG <= priority
    }

    companion object {
        /**
         * Filename to be used to store the debug logs.
         */
        const val DEBUG_LOG_FILENAME = "solnovik"

        /**
         * Limited number of log files to be retained.
         */
        private const val RETAINING_LOG_FILES = 1

        /**
         * Minimum level logged while debugging is disabled.
         */
        private const val LEVEL_PROD_LOG = Log.ASSERT

        /**
         * Check if debug enable for LOG.
         */
        @Volatile
        private var sDebuggable = false

        @JvmStatic
        fun getLogDir(context: Context): String {
            // Logs live in the app's private files directory under "logs".
            return context.filesDir.toString() + File.separatorChar + "logs"
        }

        /**
         * Sets the debug logging option.
         *
         * @param context   Context
         * @param flag  true or false
         */
        @JvmStatic
        fun setDebuggable(context: Context?, flag: Boolean) {
            // The context is ignored; only the process-wide flag changes.
            sDebuggable = flag
        }
    }

    /**
     * Every new DebugLogger resets debugging to off, so callers must set it again after
     * construction, as setLoggingFlag does.
     */
    init {
        setDebuggable(context, false)
    }
}
