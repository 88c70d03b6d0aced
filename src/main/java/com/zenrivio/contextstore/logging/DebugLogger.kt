/*
 * Writes log messages to logcat and, through the FileLogger base, to files under the app's private
 * logs directory. A volatile flag shared by all instances decides in isLoggable whether every
 * level passes, and log checks it before writing to either output.
 */
package com.zenrivio.contextstore.logging

import android.content.Context
import android.util.Log
import java.io.File

class DebugLogger(context: Context) :
    FileLogger(getLogDir(context), DEBUG_LOG_FILENAME, RETAINING_LOG_FILES) {

    companion object {
        const val DEBUG_LOG_FILENAME = "contextStore"
        private const val RETAINING_LOG_FILES=1

        private const val LEVEL_PROD_LOG=7

        @Volatile
        private var sDebuggable:Boolean=false

        @JvmStatic
        fun getLogDir(context: Context): String {
            val path = context.filesDir.toString()
            return "${path}${File.separatorChar}logs"
        }

        @JvmStatic
        fun setDebuggable(
            context: Context?,
            debuggable: Boolean
        ) {
            sDebuggable = debuggable
        }
    }

    init {
        // Each new instance resets the shared flag to false, so callers must set it again after
        // construction.
        setDebuggable(context, false)
    }

    override fun log(
        level: Int,
        tag: String,
        msg: String,
        tr: Throwable?
    ) {
        // Check isLoggable
        if (!isLoggable(tag, level)) return

        // Log to logcat
        Log.println(level, tag, tr?.let { "${msg}\n${Log.getStackTraceString(it)}" } ?: msg)

        // Log to file
        super.log(level, tag, msg, tr)
    }

    override fun isLoggable(tag: String, level: Int): Boolean {
        // Unless debuggable, only level 7 and up passes, which is ASSERT among android.util.Log
        // levels; ERROR (6) is dropped.
        return sDebuggable || LEVEL_PROD_LOG <= level
    }
}
