/*
 * Lists every failure an add call can report as one closed set, so a `when` over it can be
 * exhaustive without an else branch. Most cases carry a nullable transaction id.
 */
package com.telteno.sdk.fssdk

sealed class IdentityMonitoringAddError {

    /**
     * All three fields are nullable, so callers must handle a missing code, id or message.
     */
    data class ErrorResponse(
        val httpCode: Int?,
        val transactionId: String?,
        val message: String?
    ) : IdentityMonitoringAddError()

    data class QuotaReached(val transactionId: String?) : IdentityMonitoringAddError()
    data class CoolDownInEffect(val transactionId: String?) : IdentityMonitoringAddError()
    data class Duplicate(val transactionId: String?) : IdentityMonitoringAddError()
    data class Unknown(
        val transactionId: String?,
        val message: String
    ) : IdentityMonitoringAddError()

    /**
     * These two cases carry no data.
     */
    data object NetworkOffline : IdentityMonitoringAddError()
    data object InvalidCharacters : IdentityMonitoringAddError()
    data class FieldValueTooLong(val message: String) : IdentityMonitoringAddError()
    data class FieldValueTooShort(val message: String) : IdentityMonitoringAddError()
    data class SendSmsFailed(val transactionId: String?) : IdentityMonitoringAddError()
    data class NotActive(val message: String) : IdentityMonitoringAddError()
}
