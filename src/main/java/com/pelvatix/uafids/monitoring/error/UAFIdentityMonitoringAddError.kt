package com.pelvatix.uafids.monitoring.error

/**
 * Closed set of add-failure outcomes, so a when over it needs no else branch. Single-instance
 * objects carry no data; data classes compare by their fields.
 */
sealed class UAFIdentityMonitoringAddError {
    object NetworkOffline: UAFIdentityMonitoringAddError()
    object InvalidCharacters: UAFIdentityMonitoringAddError()
    data class FieldValueTooShort(val message: String): UAFIdentityMonitoringAddError()
    data class FieldValueTooLong(val message: String): UAFIdentityMonitoringAddError()
    data class NotActive(val message: String): UAFIdentityMonitoringAddError()

    /**
     * Transaction id is nullable because a failure may occur without one.
     */
    data class CoolDownInEffect(val transactionId: String?): UAFIdentityMonitoringAddError()
    data class QuotaReached(val transactionId: String?): UAFIdentityMonitoringAddError()
    data class Duplicate(val transactionId: String?): UAFIdentityMonitoringAddError()
    data class Unknown(val transactionId: String?, val message: String): UAFIdentityMonitoringAddError()
    data class SendSmsFailed(val transactionId: String?): UAFIdentityMonitoringAddError()

    /**
     * Every field is nullable, so an HTTP failure can be reported even with no code or body.
     */
    data class ErrorResponse(val httpCode: Int?, val transactionId: String?, val message: String?): UAFIdentityMonitoringAddError()

}
