/*
 * Decides whether SDK logging is on and applies that choice. The decision comes from the
 * mc_log.cfg marker file in the app files dir, or from the build flag when the file is absent or
 * unreadable. init reads that decision and passes it to setLoggingFlag without overwriting.
 * setLoggingFlag creates the marker file if needed, installs or clears the shared DebugLogger in
 * AnalyticsLogging, and sets DebugLogger's debuggable switch.
 */
package com.zenrivio.solnovik.internal.base.logging

import android.content.Context
import android.util.Log
import com.zenrivio.solnovik.internal.base.utils.FileUtils
import com.zenrivio.solnovik.internal.constants.BuildConfig
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.OutputStreamWriter

/**
 * Util class to manage logs
 */
object LogUtils {

    val TAG = "LogUtils"
    const val ERROR = 4
    const val WARNING = 2
    const val LOG = 1

    const val LOG_FLAG_FILE = "mc_log.cfg"
    const val LOG_FLAG_TRUE = "MC_C2CL0GG1NG"
    /**
     * 7 is 4 | 2 | 1, the three level constants above combined.
     */
    const val LOG_FLAG_ALL = 7

    /**
     * Get the file path for logs
     *
     * @param context
     * @return log file path
     */
    fun getLogFilePath(context: Context?): String? {
        context ?: return null
        // The path is built under the same logs directory that DebugLogger passes to its file
        // logger.
        return (DebugLogger.getLogDir(context)
                + File.separatorChar + "solnovik.log")
    }

    /**
     * Init logging utility
     *
     * @param context
     * @return true id logging operation successful else false
     */
    fun init(context: Context?): Boolean {
        context ?: return false
        // With overwrite false, an existing marker file keeps its content. Only a missing file is
        // created from the current decision.
        setLoggingFlag(context, isLogEnabled(context), false)
        return true
    }

    /**
     * Check if log is enabled by checking [LOG_FLAG_FILE]
     *
     * @param context
     * @return true - if that flag is set, else false
     */
    fun isLogEnabled(context: Context?): Boolean {
        context ?: return false

        val dir = File(context.filesDir.toString())

        // If mc_log.cfg exists, its content decides; otherwise the build flag does.
        if (dir.exists()) {
            val logFlagFile =
                File(dir, LOG_FLAG_FILE)
            // Once the file exists, its content alone decides the result. A file without the
            // marker returns false and does not fall back to the build flag.
            if (FileUtils.isFileExist(context, logFlagFile)) {
                try {
                    val reader = BufferedReader(
                        FileReader(
                            logFlagFile
                        )
                    )
                    val sb = StringBuilder()
                    var errorLogFlag = ""
                    while (true) {
                        val line = reader.readLine() ?: break
                        // Each line is stripped of spaces and control characters, and the lines
                        // are joined with no separator, so the marker can still match when it is
                        // split across lines.
                        errorLogFlag = line.trim { it <= ' ' }
                        sb.append(errorLogFlag)
                    }
                    reader.close()
                    return sb.toString().trim { it <= ' ' }.contentEquals(LOG_FLAG_TRUE)
                } catch (e: IOException) {
                    val message = e.message
                    if (message != null)
                    {
                        Log.d(TAG, message)
                    }
                }
            }
        }

        // Reached when the files dir or the marker file is absent, or when reading the file
        // failed.
        return BuildConfig.LOG_FLAG != 0
    }

    /**
     * Set the logging flag
     *
     * @param context
     * @param overwrite
     */
    fun setLoggingFlag(
        context: Context?,
        FlagToUpdate: Boolean,
        overwrite: Boolean
    ) {
        context ?: return

        val flagToUpdate = FlagToUpdate
        val saveLocation = File(context.filesDir.toString())
        if (!saveLocation.exists()) {
            saveLocation.mkdirs()
        }
        val logFlagFile =
            File(saveLocation, LOG_FLAG_FILE)

        // The file is written only when it is missing or the caller forces an overwrite. It holds
        // the marker when enabled and the text "false" otherwise.
        if (!FileUtils.isFileExist(context, logFlagFile) || overwrite) {
            try {
                val fileWriter =
                    FileOutputStream(saveLocation.toString() + File.separator + LOG_FLAG_FILE, false)
                val out = OutputStreamWriter(fileWriter, "UTF-8")
                if (flagToUpdate) {
                    out.write(LOG_FLAG_TRUE)
                } else {
                    out.write(flagToUpdate.toString())
                }
                out.flush()
                out.close()
            } catch (e: Exception) {
                val message = e.message
                if (message != null)
                {
                    Log.d(TAG, message)
                }
            }
        }

        // An existing logger is kept, so repeated calls leave one DebugLogger. Disabling drops it,
        // so AnalyticsLogging has no file logger afterwards.
        if (flagToUpdate && AnalyticsLogging.logger == null) {
            AnalyticsLogging.logger = DebugLogger(context.applicationContext)
        } else if (!flagToUpdate) {
            AnalyticsLogging.logger = null
        }

        // This must come after the logger is built, because DebugLogger's init resets debuggable
        // to false.
        DebugLogger.setDebuggable(context.applicationContext, flagToUpdate)
    }
}
