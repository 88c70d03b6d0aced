/*
 * Routes SDK log messages to two places. A message goes to an optional broadcaster that the host
 * app registers, and it always goes to AnalyticsLogging at the matching level. Both use one tag
 * built from a fixed version string.
 */
package com.zenrivio.solnovik.Logging

import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging

object McPPLogger {
    /**
     * Set the log broadcaster
     * @param logger: Log Broadcaster
     */
    @Synchronized
    @JvmStatic
    fun setLogger(logger: McLogBroadcaster?) {
        // Passing null removes the current broadcaster, and later messages then go only to
        // AnalyticsLogging.
        this.logger = logger
    }

    private var logger: McLogBroadcaster? = null
    private val analyticsVersion: String
        get() = "2.1.0.84"

    /**
     * The broadcaster is called first, then AnalyticsLogging. The level only chooses the
     * AnalyticsLogging method, so every level still reaches the broadcaster.
     */
    fun writeLog(loggingType: LoggingLevel, msg: String) {
        val logMsg = msg
        val logTag = "SolnoVik-$analyticsVersion"
        if (logger != null) {
            this.logger?.getLog(loggingType, logTag, logMsg)
        }

        when (loggingType) {
            LoggingLevel.VERBOSE -> {
                AnalyticsLogging.v(logTag, msg)
            }

            LoggingLevel.DEBUG -> {
                AnalyticsLogging.d(logTag, msg)
            }

            LoggingLevel.INFO -> {
                AnalyticsLogging.i(logTag, msg)
            }

            LoggingLevel.WARNING -> {
                AnalyticsLogging.w(logTag, msg)
            }

            LoggingLevel.ERROR -> {
                AnalyticsLogging.e(logTag, msg)
            }
        }
    }
}
