/*
 * Defines a closed set of failure outcomes, each carrying whatever transaction id, HTTP code or
 * message applies, so an exhaustive when must handle every case.
 */
package com.telteno.sdk.fssdk

sealed class IdentityMonitoringArchiveError {
    data object NetworkOffline : IdentityMonitoringArchiveError()

    data class LimitReached(val transactionId: String?) : IdentityMonitoringArchiveError()

    data class NotFound(val transactionId: String?) : IdentityMonitoringArchiveError()

    /**
     * Only case whose message is required and which carries no transaction id.
     */
    data class NotActive(val message: String) : IdentityMonitoringArchiveError()

    data class ErrorResponse(
        val httpCode: Int?,
        val transactionId: String?,
        val message: String?
    ) : IdentityMonitoringArchiveError()

    data class Unknown(
        val message: String?,
        val transactionId: String?
    ) : IdentityMonitoringArchiveError()
}
