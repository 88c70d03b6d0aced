package com.pelvatix.uafids.monitoring.error

/**
 * Failures of removing a monitored contact, mirrored from the SDK's remove error so callers need
 * not depend on the SDK type.
 */
sealed class UAFIdentityMonitoringRemoveError {
    /**
     * User can not unmonitor from primary contact if there are secondary contacts. To unmonitor user first you need to set some other contact as primary.
     */
    data class CannotUnmonitorPrimaryContactUnlessLast(val transactionId: String?): UAFIdentityMonitoringRemoveError()


    /**
     * E-mail address was not found
     */
    object NotFound: UAFIdentityMonitoringRemoveError()

    /**
     * Identity monitoring is still processing for the user
     */
    data class NotActive(val message: String): UAFIdentityMonitoringRemoveError()

    /**
     * Service not reachable
     */
    object NetworkOffline: UAFIdentityMonitoringRemoveError()

    /**
     * Errors in response
     */
    data class ErrorResponse(val httpCode: Int?, val transactionId: String?, val message: String?): UAFIdentityMonitoringRemoveError()

    /**
     * Other unknown errors
     */
    data class Unknown(val message: String?): UAFIdentityMonitoringRemoveError()
}
