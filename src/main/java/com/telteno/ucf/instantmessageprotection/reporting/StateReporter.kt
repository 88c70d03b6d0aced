package com.telteno.ucf.instantmessageprotection.reporting

/**
 * Reports the state of instant message protection to analytics.
 */
interface StateReporter {
    fun report(
        state: String,
        hasPermissions: Boolean,
        secureLock: Boolean,
        serviceDeclared: Boolean,
        notificationServiceUsed: Boolean,
    )
}
