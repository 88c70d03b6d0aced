package com.zenrivio.solnovik.Logging

/**
 * Receives every SDK log line, e.g. to show it in the host app's own log.
 */
interface McLogBroadcaster {
    fun getLog(loggingType: LoggingLevel, tag: String, msg: String)
}
