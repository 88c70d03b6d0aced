package com.telteno.ucf.log

import com.telteno.ucf.logging.Logger

/** Short log calls: a plain message, or an error with its cause. */
object Dbg {
    @JvmStatic
    fun logMessage(tag: String, message: String) = Logger.debug(tag, message)

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String, message: String, throwable: Throwable? = null) =
        Logger.error(tag, message, throwable)
}
