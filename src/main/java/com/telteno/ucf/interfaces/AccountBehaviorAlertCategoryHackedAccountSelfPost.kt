/*
 * Models each failure outcome of one request operation as a sealed family of error responses. Each
 * member exposes a transaction id, a message and, through toError, an ErrorDetails in domain "upa"
 * whose error code is fixed per subtype. Subtypes that pass null to the base constructor never
 * carry a transaction id. BadRequest, ValidationError and Unknown accept a nullable id, and the
 * rest require one. Extra fields such as httpCode and retryAfter stay on the subtype and are not
 * copied into ErrorDetails, so callers who need them must match on the concrete class.
 */
package com.telteno.ucf.interfaces

import com.telteno.ucf.pedestal.core.base.error.ErrorDetails
import com.telteno.ucf.pedestal.core.base.error.ErrorDetailsImpl
import com.telteno.ucf.pedestal.core.base.error.ErrorResponse
import java.time.Duration

/**
 * Being sealed, a when over this type can be checked for exhaustiveness against its direct
 * subtypes. Every subtype overrides transactionId and message with its own constructor values, so
 * both the base and the subclass hold them.
 */
sealed class AccountBehaviorAlertCategoryHackedAccountSelfPost(
    open val transactionId: String?,
    open val message: String
) : ErrorResponse {

    /**
     * Empty, but it gives the type a companion that extension functions can be declared on.
     */
    companion object {}

    /**
     * Passes null as the transaction id, so transactionId is always null for this case.
     */
    data class Configuration(
        override val message: String
    ) : AccountBehaviorAlertCategoryHackedAccountSelfPost(null, message) {
        /**
         * Built once at construction, so toError returns the same instance on every call. As a
         * body property it is left out of equals, hashCode and toString, and copy builds a fresh
         * one from the new message.
         */
        private val details: ErrorDetails = ErrorDetailsImpl(domain = "upa", errorCode = "configuration_error", errorMessage = message)
        override fun toError(): ErrorDetails = details
    }

    data class BadRequest(
        override val transactionId: String?,
        override val message: String
    ) : AccountBehaviorAlertCategoryHackedAccountSelfPost(transactionId, message) {
        private val details: ErrorDetails = ErrorDetailsImpl(domain = "upa", errorCode = "bad_request_error", errorMessage = message)
        override fun toError(): ErrorDetails = details
    }

    /**
     * httpCode lives only on this object; the ErrorDetails below carries just the fixed code and
     * the message.
     */
    data class HttpResponse(
        override val transactionId: String,
        override val message: String,
        val httpCode: Int
    ) : AccountBehaviorAlertCategoryHackedAccountSelfPost(transactionId, message) {
        private val details: ErrorDetails = ErrorDetailsImpl(domain = "upa", errorCode = "http_response_error", errorMessage = message)
        override fun toError(): ErrorDetails = details
    }

    data class Unauthorized(
        override val transactionId: String,
        override val message: String
    ) : AccountBehaviorAlertCategoryHackedAccountSelfPost(transactionId, message) {
        private val details: ErrorDetails = ErrorDetailsImpl(domain = "upa", errorCode = "unauthorized_error", errorMessage = message)
        override fun toError(): ErrorDetails = details
    }

    /**
     * Like Configuration and UrlPreparation, this fixes transactionId to null in the base.
     */
    data class NoInternet(
        override val message: String
    ) : AccountBehaviorAlertCategoryHackedAccountSelfPost(null, message) {
        private val details: ErrorDetails = ErrorDetailsImpl(domain = "upa", errorCode = "no_internet_error", errorMessage = message)
        override fun toError(): ErrorDetails = details
    }

    data class UrlPreparation(
        override val message: String
    ) : AccountBehaviorAlertCategoryHackedAccountSelfPost(null, message) {
        private val details: ErrorDetails = ErrorDetailsImpl(domain = "upa", errorCode = "url_preparation_error", errorMessage = message)
        override fun toError(): ErrorDetails = details
    }

    data class ValidationError(
        override val transactionId: String?,
        override val message: String
    ) : AccountBehaviorAlertCategoryHackedAccountSelfPost(transactionId, message) {
        private val details: ErrorDetails = ErrorDetailsImpl(domain = "upa", errorCode = "validation_error", errorMessage = message)
        override fun toError(): ErrorDetails = details
    }

    /**
     * Example: a value with httpCode 503 and a retryAfter of 30 seconds still yields ErrorDetails
     * holding only internal_server_error and the message. Both numbers must be read from this
     * subtype.
     */
    data class InternalServerError(
        override val transactionId: String,
        override val message: String,
        val httpCode: Int,
        val retryAfter: Duration
    ) : AccountBehaviorAlertCategoryHackedAccountSelfPost(transactionId, message) {
        private val details: ErrorDetails = ErrorDetailsImpl(domain = "upa", errorCode = "internal_server_error", errorMessage = message)
        override fun toError(): ErrorDetails = details
    }

    /**
     * retryAfter is a java.time.Duration kept only on this subtype, as in UrlBeingProcessed.
     */
    data class TooHighRateOfRequests(
        override val transactionId: String,
        override val message: String,
        val retryAfter: Duration
    ) : AccountBehaviorAlertCategoryHackedAccountSelfPost(transactionId, message) {
        private val details: ErrorDetails = ErrorDetailsImpl(domain = "upa", errorCode = "too_high_rate_of_requests_error", errorMessage = message)
        override fun toError(): ErrorDetails = details
    }

    data class Forbidden(
        override val transactionId: String,
        override val message: String
    ) : AccountBehaviorAlertCategoryHackedAccountSelfPost(transactionId, message) {
        private val details: ErrorDetails = ErrorDetailsImpl(domain = "upa", errorCode = "forbidden_error", errorMessage = message)
        override fun toError(): ErrorDetails = details
    }

    data class UrlBeingProcessed(
        override val transactionId: String,
        override val message: String,
        val retryAfter: Duration
    ) : AccountBehaviorAlertCategoryHackedAccountSelfPost(transactionId, message) {
        private val details: ErrorDetails = ErrorDetailsImpl(domain = "upa", errorCode = "url_being_processed_error", errorMessage = message)
        override fun toError(): ErrorDetails = details
    }

    /**
     * Takes a nullable transaction id, unlike Forbidden or Unauthorized, so it can be built
     * whether or not an id is known.
     */
    data class Unknown(
        override val transactionId: String?,
        override val message: String
    ) : AccountBehaviorAlertCategoryHackedAccountSelfPost(transactionId, message) {
        private val details: ErrorDetails = ErrorDetailsImpl(domain = "upa", errorCode = "unknown_error", errorMessage = message)
        override fun toError(): ErrorDetails = details
    }
}
