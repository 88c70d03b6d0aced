package com.telteno.ucf.logging

import android.util.Log as AndroidLog

/**
 * The SDK's log: every call names its tag and goes to logcat. Debug and info lines are written
 * only while debug logging is on ([setDebug]); warnings and errors are always written.
 */
object Logger {

    @Volatile
    private var debug: Boolean = true

    /** Turns debug and info lines on or off. */
    @JvmStatic
    fun setDebug(enabled: Boolean) {
        debug = enabled
    }

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String, message: String, throwable: Throwable? = null) {
        if (debug) AndroidLog.d(tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun info(tag: String, message: String, throwable: Throwable? = null) {
        if (debug) AndroidLog.i(tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, message: String, throwable: Throwable? = null) {
        AndroidLog.w(tag, message, throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        AndroidLog.e(tag, message, throwable)
    }

    /** A plain line, at debug level. */
    @JvmStatic
    @JvmOverloads
    fun log(tag: String, message: String, throwable: Throwable? = null) = debug(tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun warning(tag: String, message: String, throwable: Throwable? = null) = warn(tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, message: String, throwable: Throwable? = null) = debug(tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun i(tag: String, message: String, throwable: Throwable? = null) = info(tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, message: String, throwable: Throwable? = null) = warn(tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String, throwable: Throwable? = null) = error(tag, message, throwable)

    @JvmStatic
    fun logInfo(tag: String, message: String) = info(tag, message)
}
