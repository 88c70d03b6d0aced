/*
 * Models identity-monitoring failures as a sealed set of cases, so a when over
 * UAFIdentityMonitoringError can cover every case without an else branch.
 */
package com.pelvatix.uafids.monitoring.error

sealed class UAFIdentityMonitoringError {
    object NetworkOffline : UAFIdentityMonitoringError()
    data class Configuration(val message: String) : UAFIdentityMonitoringError()
    data class NotFound(val message: String, val transactionId: String?) :
        UAFIdentityMonitoringError()

    data class TooManyRequests(val transactionId: String?) : UAFIdentityMonitoringError()
    /**
     * Every field is nullable, so this case can be built even when the HTTP status, transaction id
     * or message is absent.
     */
    data class ErrorResponse(
        val httpCode: Int?,
        val transactionId: String?,
        val message: String?
    ) : UAFIdentityMonitoringError()

    data class NotActive(val message: String) : UAFIdentityMonitoringError()
    data class Unknown(val transactionId: String?, val message: String) :
        UAFIdentityMonitoringError()
}
