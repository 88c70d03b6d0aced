/*
 * Turns debug logging on or off from a flag file in the app's files directory, falling back to a
 * build-time default. init reads the flag with isLogEnabled and passes it to setLoggingFlag. That
 * method writes the file only when absent unless told to overwrite, then installs or clears the
 * shared DebugLogger in ContextLogging and sets the debuggable flag.
 */
package com.zenrivio.contextstore.logging

import android.content.Context
import android.util.Log
import com.zenrivio.contextstore.constants.BuildConfig
import com.zenrivio.contextstore.utils.FileUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Writer

object LogUtils {

    /**
     * ORs the Log level values 2 through 6 bitwise, which yields 7.
     */
    const val LOG_FLAG_ALL = Log.VERBOSE or Log.DEBUG or Log.INFO or Log.WARN or Log.ERROR
    const val LOG = 1
    const val WARNING = 2
    const val ERROR = 4

    const val LOG_FLAG_FILE = "clog.cfg"
    const val LOG_FLAG_TRUE = "C2CL0GG1NG"

    private val TAG = "LogUtils"

    fun getTAG() = TAG

    fun getLogFilePath(context: Context?): String? {
        return context?.let { ctx ->
            "${DebugLogger.getLogDir(ctx)}${File.separatorChar}${DebugLogger.DEBUG_LOG_FILENAME}.log"
        }
    }

    fun init(context: Context?): Boolean {
        context?.let { ctx ->
            val logFlag = isLogEnabled(ctx)
            // Passing overwrite as false keeps an existing flag file, so on first run the build
            // default is persisted and afterwards the file decides.
            setLoggingFlag(ctx, logFlag, false)
            return true
        } ?: run { return false }
    }

    fun isLogEnabled(context: Context?): Boolean {
        return context?.let { ctx ->
            val clogPath: String = ctx.filesDir.toString()
            val clogDir = File(clogPath)
            if (clogDir.exists()) {
                val clogFlag = File(clogDir, LOG_FLAG_FILE)
                if (FileUtils.isFileExist(ctx, clogFlag)) {
                    val sb = StringBuilder()
                    var line: String
                    try {
                        val br = BufferedReader(FileReader(clogFlag))
                        while (true) {
                            val it = br.readLine() ?: break
                            // Each line is trimmed and joined, so a value split across lines or
                            // padded with whitespace still matches.
                            line = it.trim { ch -> ch <= ' ' }
                            sb.append(line)
                        }
                        br.close()
                        // Returns from isLogEnabled itself: a readable file whose content differs
                        // yields false without consulting the build default.
                        return sb.toString().trim { ch -> ch <= ' ' } == LOG_FLAG_TRUE
                    } catch (e: IOException) {
                        e.message?.let {
                            Log.d(TAG,
                                it)
                        }
                    }
                }
            }

            // Reached only when the directory or flag file is missing or reading threw
            // IOException.
            BuildConfig.LOG_FLAG != 0
        } ?: run {
            return false
        }
    }

    fun setLoggingFlag(context: Context?, logFlag: Boolean, overwrite: Boolean) {
        context?.let { ctx ->
            val clogPath: String = ctx.filesDir.toString()

            val clogDir = File(clogPath)
            // Create directory if not exist
            if (!clogDir.exists()) clogDir.mkdirs()

            // Create log flag file if not exist
            val clogFlag = File(clogDir, LOG_FLAG_FILE)
            if (!FileUtils.isFileExist(ctx, clogFlag) || overwrite) {
                try {
                    val clogFile =
                        """$clogDir${File.separator}$LOG_FLAG_FILE"""
                    val fOut = FileOutputStream(clogFile, false)
                    val outWriter: Writer = OutputStreamWriter(fOut, "UTF-8")
                    // Disabling writes "false", which isLogEnabled reads as off because it does
                    // not equal LOG_FLAG_TRUE.
                    outWriter.write(if (logFlag) LOG_FLAG_TRUE else "$logFlag")
                    outWriter.flush()
                    outWriter.close()
                } catch (e: Exception) {
                    e.message?.let { Log.d(TAG, it) }
                }
            }
            // Creates the logger only while none exists, so repeated enables reuse it; disabling
            // drops it.
            if (logFlag && ContextLogging.logger == null)
                ContextLogging.logger = DebugLogger(ctx.applicationContext)
            else if (!logFlag) ContextLogging.logger = null

            // Must follow the DebugLogger construction, whose init resets the shared flag to
            // false.
            DebugLogger.setDebuggable(ctx.applicationContext, logFlag)

        }
    }
}
