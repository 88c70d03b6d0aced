package com.minonia.android.applogs

/**
 * The interface is used to notify logging is stopped
 */
interface LoggingCallback {

    /**
     * Invoked at most once per stop request; exceptions thrown here are caught and logged by
     * LoggingSession.
     */
    fun onLoggingStopped()
}
