/*
 * Represents the outcome of an analytics operation as a sealed set of status types. Creating a
 * status that carries a message logs that message at debug level under TAG, so the log happens
 * when the status is constructed, not when a caller inspects it.
 */
package com.lanrinor.sdk.analytics

import com.lanrinor.sdk.client.TBLog

sealed class PolarAnalyticsStatus(message: String? = null) {
    /**
     * Runs for every instance, so each new status logs again; Ok passes no message and never logs.
     */
    init {
        if (message != null) {
            TBLog.d(TAG, message)
        }
    }

    class Ok: PolarAnalyticsStatus()

    /**
     * Logs only when the caller supplies a message; with the default null it is as silent as Ok.
     */
    class MalformedConnectionAnalyticEvent(message: String? = null): PolarAnalyticsStatus(message)

    class ClientStepAddedLate: PolarAnalyticsStatus("The attempt to add a client step has been made too late and " +
            " the client step has not been added to the ConnectionAnalyticEvent's steps. " +
            "It should always be called before the connection is started.")

    class ConnectionAnalyticEventNotInitialized: PolarAnalyticsStatus("The ConnectionAnalyticEvent have not been initialized! Ensure startConnection(true/false) is called before trying to add a client step!")

    class PolarAnalyticControllerTimerNotInitialized: PolarAnalyticsStatus("The timers in PolarAnalyticController have not been initialized! Ensure startConnection(true) is called before a connection attempt starts!")

    class ConnectionAnalyticsIsDisabled: PolarAnalyticsStatus("Connection analytics has been disabled by the client. The ConnectionAnalyticEvent will not be sent.")

    companion object {
        const val TAG = "PolarAnalyticsStatus"
    }
}
