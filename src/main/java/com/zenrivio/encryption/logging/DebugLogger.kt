/*
 * Sends each log call to logcat and to a FileLogger that writes under the app's files/logs
 * directory. A static flag shared by every instance decides whether levels below ASSERT pass;
 * setDebuggable changes it for all loggers at once.
 */
package com.zenrivio.encryption.logging

import android.content.Context
import android.util.Log

import java.io.File

/**
 * Logger that echoes to logcat and to a file. Below ASSERT level it only logs while debuggable.
 * */
class DebugLogger(context: Context) :
    FileLogger(getLogDir(context), DEBUG_LOG_FILENAME, RETAINING_LOG_FILES) {
    init {
        // Each construction resets the shared flag to false, so setDebuggable must be called after
        // creating the logger.
        setDebuggable(context, false)
    }

    override fun isLoggable(tag: String, level: Int): Boolean {
        // Example: with the flag off, Log.ERROR (6) is dropped and Log.ASSERT (7) passes.
        return sDebuggable || level >= LEVEL_PROD_LOG
    }

    override fun log(level: Int, tag: String, msg: String, tr: Throwable?) {
        if (isLoggable(tag, level)) {
            Log.println(level, tag, if (tr != null) msg + "\n" + Log.getStackTraceString(tr) else msg)
            super.log(level, tag, msg, tr)
        }
    }

    companion object {
        const val DEBUG_LOG_FILENAME = "contextStore"

        /**
         * Volatile so that a change made on one thread is seen by logging calls on others.
         */
        @Volatile
        private var sDebuggable = false
        private const val LEVEL_PROD_LOG = Log.ASSERT

        @JvmStatic
        fun getLogDir(context: Context): String {
            return context.filesDir.toString() + File.separatorChar + "logs"
        }

        /**
         * Use this function to enable debuggable mode.
         * */
        @JvmStatic
        fun setDebuggable(context: Context?, debuggable: Boolean) {
            // The context argument is not used; only the flag is stored.
            sDebuggable = debuggable
        }

        private const val RETAINING_LOG_FILES = 1
    }
}
