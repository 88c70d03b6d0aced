/*
 * Failures the messageVerdicts flow can emit; because the class is sealed, a when over these cases
 * can be exhaustive without an else branch.
 */
package com.telteno.sdk.fssdk

import java.time.Duration

sealed class MessageProtectionVerdictsError {
    data object NetworkOffline : MessageProtectionVerdictsError()

    data class NotActive(val message: String) : MessageProtectionVerdictsError()

    /**
     * Both transactionId and retryAfter default to null, so callers must handle a missing wait
     * time.
     */
    data class TooManyRequests(
        val message: String,
        val transactionId: String? = null,
        val retryAfter: Duration? = null
    ) : MessageProtectionVerdictsError()

    data class ErrorResponse(
        val message: String,
        val httpCode: Int,
        val transactionId: String? = null
    ) : MessageProtectionVerdictsError()

    data class UnknownError(
        val message: String? = null,
        val transactionId: String? = null
    ) : MessageProtectionVerdictsError()
}
