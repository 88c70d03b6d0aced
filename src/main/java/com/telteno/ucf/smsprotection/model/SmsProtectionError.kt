package com.telteno.ucf.smsprotection.model

import java.time.Duration

/**
 * Why an SMS protection request failed: the message to show and the transaction id of the
 * service call ([errorCause]) when there was one.
 */
sealed class SmsProtectionError(
    val message: String,
    private val transactionId: String?,
) {
    fun errorMessage(): String = message

    fun errorCause(): String? = transactionId

    /** The transaction id of the service call, if there was one. */
    val details: String? get() = transactionId

    data object NetworkOffline : SmsProtectionError("No internet connection", null)

    class NotActive(message: String) : SmsProtectionError(message, null)

    class Unknown(message: String, transactionId: String? = null) : SmsProtectionError(message, transactionId)

    /** The feature is not set up correctly by the host app. */
    class Configuration(message: String) : SmsProtectionError(message, null)

    /** The service answered with an error status. */
    sealed class ResponseError(
        message: String,
        transactionId: String?,
        private val httpCode: Int,
    ) : SmsProtectionError(message, transactionId) {
        fun statusCode(): Int = httpCode

        class ErrorResponse(message: String, httpCode: Int, transactionId: String? = null) :
            ResponseError(message, transactionId, httpCode)

        class TooManyRequests(
            message: String,
            transactionId: String? = null,
            private val retryAfter: Duration? = null,
        ) : ResponseError(message, transactionId, 429) {
            fun retryAfter(): Duration? = retryAfter
        }

        class Unauthorized(message: String, transactionId: String? = null) : ResponseError(message, transactionId, 401)

        class Forbidden(message: String, transactionId: String? = null) : ResponseError(message, transactionId, 403)

        class ServerError(message: String, httpCode: Int, transactionId: String? = null) :
            ResponseError(message, transactionId, httpCode)

        class NotFound(message: String, transactionId: String? = null) : ResponseError(message, transactionId, 404)

        /** The service refused the request's values. */
        class Validation(message: String, transactionId: String? = null) : ResponseError(message, transactionId, 400)
    }

    override fun toString(): String = "${javaClass.simpleName}(message=$message, transactionId=$transactionId)"
}
