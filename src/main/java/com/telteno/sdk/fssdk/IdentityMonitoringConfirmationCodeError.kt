/*
 * Models the failure outcomes of an identity monitoring confirmation-code operation as a sealed
 * set of cases, so a `when` over them can be exhaustive; five cases carry a nullable transaction
 * id, and NetworkOffline carries nothing.
 */
package com.telteno.sdk.fssdk

sealed class IdentityMonitoringConfirmationCodeError {

    data class NotFound(val transactionId: String?): IdentityMonitoringConfirmationCodeError()

    data class ItemAlreadyConfirmed(val transactionId: String?): IdentityMonitoringConfirmationCodeError()

    data class IdentityMonitoringConfirmationCodeUnavailable(val transactionId: String?): IdentityMonitoringConfirmationCodeError()

    data class CoolDownInEffect(val transactionId: String?): IdentityMonitoringConfirmationCodeError()

    data class ErrorResponse(
        val httpCode: Int?,
        val transactionId: String?,
        val message: String?
    ): IdentityMonitoringConfirmationCodeError()

    data class Unknown(val message: String?): IdentityMonitoringConfirmationCodeError()

    /**
     * Unlike Unknown, this message is non-null, so callers can read it without a null check.
     */
    data class NotActive(val message: String) : IdentityMonitoringConfirmationCodeError()

    data object NetworkOffline: IdentityMonitoringConfirmationCodeError()
}
