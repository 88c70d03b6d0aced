/*
 * Supplies one shared LoggingHelper, created lazily on first access through a nested holder.
 */
package com.zenrivio.solnovik.Logging

class LoggingHelper {
    companion object {
        val instance: LoggingHelper by lazy {
            Holder.INSTANCE
        }
    }

    object Holder {
        val INSTANCE = LoggingHelper()
    }

}
