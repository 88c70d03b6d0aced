package com.telteno.sdk.fssdk

import java.time.Duration

/**
 * Represents errors that can occur during the submission of instant message reputation feedback.
 *
 * This sealed class encapsulates various failure scenarios such as configuration issues,
 * network problems, validation errors, and server responses.
 */
public sealed class SubmitInstantMessageReputationFeedbackError {

    /**
     * Indicates that the submission service is not active.
     */
    public data object NotActive : SubmitInstantMessageReputationFeedbackError()

    /**
     * Indicates that the network is offline.
     */
    public data object NetworkOffline : SubmitInstantMessageReputationFeedbackError()

    /**
     * Represents an unclassified failure.
     *
     * @property message A description of the underlying issue.
     */
    public data class Unknown(
        val message: String

    ) : SubmitInstantMessageReputationFeedbackError()

    /**
     * Indicates an issue with the client configuration.
     *
     * @property message A detailed description of the configuration problem.
     */
    public data class ConfigurationError(
        val message: String

    ) : SubmitInstantMessageReputationFeedbackError()

    /**
     * Represents a validation failure.
     *
     * @property message The reason for the validation failure.
     * @property transactionId The ID of the transaction, if available.
     */
    public data class ValidationError(
        val message: String,
        val transactionId: String? = null,

    ) : SubmitInstantMessageReputationFeedbackError()

    /**
     * Indicates that the feedback request contains invalid characters or data.
     *
     * @property message The details about the invalid characters.
     * @property transactionId The ID of the transaction, if available.
     */
    public data class InvalidCharacters(
        val message: String,
        val transactionId: String? = null,
    ) : SubmitInstantMessageReputationFeedbackError()

    /**
     * Indicates that the requested resource or message was not found on the server.
     *
     * @property message The error message.
     * @property transactionId The ID of the transaction, if available.
     */
    public data class NotFound(
        val message: String,
        val transactionId: String? = null,
    ) : SubmitInstantMessageReputationFeedbackError()

    /**
     * Indicates that the rate limit for the feedback API has been exceeded.
     *
     * @property message The error message.
     * @property transactionId The ID of the transaction, if available.
     * @property retryAfter Optional duration to wait before retrying.
     */
    public data class TooManyRequests(
        val message: String,
        val transactionId: String? = null,
        val retryAfter: Duration? = null,
    ) : SubmitInstantMessageReputationFeedbackError()

    /**
     * Indicates that the request to the reputation service timed out.
     *
     * @property message The error message.
     * @property transactionId The ID of the transaction, if available.
     */
    public data class ServiceTimeout(
        val message: String,
        val transactionId: String? = null
    ) : SubmitInstantMessageReputationFeedbackError()

    /**
     * Represents a response from the server that indicates a failure.
     *
     * @property message The error message returned by the server.
     * @property httpCode The HTTP status code returned by the server.
     * @property transactionID The ID of the transaction, if available.
     */
    public data class ErrorResponse(
        val message: String,
        val httpCode: Int,
        val transactionID: String? = null
    ) : SubmitInstantMessageReputationFeedbackError()
}
