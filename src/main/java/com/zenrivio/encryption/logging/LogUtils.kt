package com.zenrivio.encryption.logging

import android.content.Context
import android.util.Log

import com.zenrivio.encryption.internal.constants.BuildConfig

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Writer

object LogUtils {
    val TAG = "LogUtils"
    const val LOG = 1
    const val WARNING = 2
    const val ERROR = 4
    const val LOG_FLAG_ALL = LOG or WARNING or ERROR

    const val LOG_FLAG_FILE = "clog.cfg"
    /**
     * Only this exact text, after trimming, turns logging on; anything else in the file turns it
     * off.
     */
    const val LOG_FLAG_TRUE = "C2CL0GG1NG"

    /**
     * Initialize logging utility
     * @param context application context; null is rejected
     *
     *   @return Returns true on success or false otherwise
     */
    fun init(context: Context?): Boolean {
        if (context == null) return false
        // Does not force, so an existing flag file is left as it is and only the logger is set up.
        setLoggingFlag(context, isLogEnabled(context), false)
        return true
    }

    fun isFileExist(context: Context?, file: File?): Boolean {
        return (null != context && null != file && file.exists())
    }

    /**
     * Reads the log flag file; logging is enabled if it holds [LOG_FLAG_TRUE].
     *
     * @param context Application context
     * @return true if logging is enabled, otherwise false
     */
    fun isLogEnabled(context: Context?): Boolean {
        if (null == context) return false
        val logDir = context.filesDir.toString()
        val file = File(logDir)
        if (file.exists()) {
            val dir = file
            val flagFile = File(dir, LOG_FLAG_FILE)
            if (isFileExist(context, flagFile)) {
                val text = StringBuilder()
                try {
                    val br = BufferedReader(FileReader(flagFile))
                    var line = ""
                    // Lines are trimmed and joined with no separator, so the flag split across
                    // lines still matches.
                    while ((br.readLine()?.also { outer -> line = outer }) != null) {
                        trim(line).let { text.append(it) }
                    }
                    br.close()
                    return if (trim(text.toString()).contentEquals(LOG_FLAG_TRUE)) true else false
                } catch (e: IOException) {
                    e.message?.let { Log.d(TAG, it) }
                }
            }
        }

        // Fall back to the build default
        return BuildConfig.LOG_FLAG != 0
    }

    /**
     * Removes leading and trailing characters up to and including the space character.
     * @param toBeTrimmed A string.
     * @return The trimmed string.
     */
    private fun trim(toBeTrimmed: String): String {
        var firstSpace = true
        var i = 0
        var j = toBeTrimmed.length - 1
        // Scans forward past characters up to code 32 until a visible one, then backward from the
        // end; an all-blank string returns empty.
        while (i <= j) {
            val c = toBeTrimmed[if (firstSpace) i else j].code
            if (firstSpace) {
                if (c > 32) {
                    firstSpace = false
                    continue
                }
                i++
            } else {
                if (c > 32) break
                j--
            }
        }
        return toBeTrimmed.subSequence(i, j + 1).toString()
    }

    /**
     * Writes the log flag file so that the log switch can be on/off using the file,
     * and installs or removes the debug logger.
     * @param context Application context.
     * @param logFlag Log switch flag.
     * @param forceSetting Set to true if the setting should be set forcefully.
     */
    fun setLoggingFlag(context: Context?, logFlag: Boolean, forceSetting: Boolean) {
        if (null == context) return
        val logDir = context.filesDir.toString()
        val dir = File(logDir)

        if (!dir.exists()) {
            dir.mkdirs()
        }
        val flagFile = File(dir, LOG_FLAG_FILE)
        // Without forceSetting an existing file keeps its value, even if it differs from logFlag.
        if (!isFileExist(context, flagFile) || forceSetting) {
            try {
                val path = dir.toString() + File.separator + LOG_FLAG_FILE
                val fos = FileOutputStream(path, false)
                val logFlagFile: Writer = OutputStreamWriter(fos, "UTF-8")
                // Off is written as "false", which fails the exact match in isLogEnabled.
                logFlagFile.write(if (logFlag) LOG_FLAG_TRUE else logFlag.toString())
                logFlagFile.flush()
                logFlagFile.close()
            } catch (e: Exception) {
                e.message?.let { Log.d(TAG, it) }
            }
        }
        // An existing logger is kept when turning on, so repeated calls do not replace it.
        if (logFlag && Logging.logger == null) {
            Logging.logger = DebugLogger(context.applicationContext)
        } else if (!logFlag) {
            Logging.logger = null
        }
        // Must come after creating DebugLogger, whose constructor clears the debuggable flag.
        DebugLogger.setDebuggable(context.applicationContext, logFlag)
    }
    fun getLogFilePath(context: Context?): String? {
        if (null == context) {
            return null
        }
        // Same path DebugLogger writes to: its file name plus ".log" in its log directory.
        return DebugLogger.getLogDir(context) + File.separatorChar + DebugLogger.DEBUG_LOG_FILENAME + '.' + "log"
    }
}
