package com.zenrivio.sdk.dws.debug

/**
 * [Logger] is an interface used by DWS internally to output messages that you might be interested in.
 */
interface Logger {
    /**
     * Call this with true value to enable logging.
     */
    fun enable(enabled: Boolean)

    /**
     * Returns true if logging is enabled
     */
    fun isEnabled(): Boolean

    /**
     * Logs [msg] at the the Debug level
     */
    fun d(tag: String, msg: String)

    /**
     * Logs [msg] at the the Info level
     */
    fun i(tag: String, msg: String)

    /**
     * Logs [msg] at the the Warn level
     */
    fun w(tag: String, msg: String)

    /**
     * Logs [msg] at the the Error level
     */
    fun e(tag: String, msg: String)
}
