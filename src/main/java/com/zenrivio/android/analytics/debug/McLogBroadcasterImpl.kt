package com.zenrivio.android.analytics.debug

import com.zenrivio.android.debug.McLog
import com.zenrivio.solnovik.Logging.LoggingLevel
import com.zenrivio.solnovik.Logging.McLogBroadcaster

/**
 * Passes the analytics SDK's log lines to the app log at the same level.
 */
class McLogBroadcasterImpl : McLogBroadcaster {
    override fun getLog(loggingType: LoggingLevel, tag: String, msg: String) {
        when (loggingType) {
            LoggingLevel.VERBOSE -> McLog.v(tag, msg)
            LoggingLevel.DEBUG -> McLog.d(tag, msg)
            LoggingLevel.INFO -> McLog.i(tag, msg)
            LoggingLevel.WARNING -> McLog.w(tag, msg)
            LoggingLevel.ERROR -> McLog.e(tag, msg)
        }
    }
}
