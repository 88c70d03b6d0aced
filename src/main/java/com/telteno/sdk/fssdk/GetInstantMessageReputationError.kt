/*
 * Models each way an instant message reputation lookup can fail, as a sealed hierarchy so a `when`
 * over it must handle every case. Data classes carry a message and, most of them, an optional
 * transaction ID, while the objects mark states with nothing to report.
 */
package com.telteno.sdk.fssdk

import java.time.Duration

sealed class GetInstantMessageReputationError {

    data class Unknown(
        val message: String,
    ): GetInstantMessageReputationError()

    /**
     * Only variant that holds an HTTP status code; transactionID is null unless given.
     */
    data class ErrorResponse(val message: String, val httpCode: Int, val transactionID: String? = null) : GetInstantMessageReputationError()

    data object ProviderNotMonitored : GetInstantMessageReputationError()

    data object NotActive: GetInstantMessageReputationError()

    data object NetworkOffline : GetInstantMessageReputationError()

    data class ValidationError(val message: String, val transactionId: String? = null) : GetInstantMessageReputationError()

    data class NotFound(val message: String, val transactionId: String? = null) : GetInstantMessageReputationError()

    /**
     * retryAfter stays null unless a wait duration is supplied.
     */
    data class TooManyRequests(val message: String, val transactionId: String? = null, val retryAfter: Duration? = null): GetInstantMessageReputationError()

    data class ServiceTimeout(val message: String, val transactionId: String? = null) : GetInstantMessageReputationError()

    data class ConfigurationError(val message: String) : GetInstantMessageReputationError()

    data class InvalidCharacters(val message: String, val transactionId: String? = null) : GetInstantMessageReputationError()

}
