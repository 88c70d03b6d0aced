/*
 * A sealed set of six exception cases for failed API calls. Each case puts its own label in front
 * of a detail string to build the Exception message. Every case except HttpError also passes its
 * cause on to Exception.
 */
package com.pelvatix.neon.utils

/**
 * API exception hierarchy
 */
sealed class ApiException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause) {

    /**
     * The message is built only from httpCode and httpMessage. originalMessage is kept as a field
     * but is not included in the message, and no cause is set.
     */
    data class HttpError(
        val httpCode: Int,
        val httpMessage: String,
        val originalMessage: String
    ) : ApiException("API call failed with code: $httpCode, message: $httpMessage")

    data class NetworkError(
        val originalMessage: String,
        val originalCause: Throwable?
    ) : ApiException("Network error: $originalMessage", originalCause)

    data class ParseError(
        val originalMessage: String,
        val originalCause: Throwable?
    ) : ApiException("Data parsing error: $originalMessage", originalCause)

    data class TimeoutError(
        val originalMessage: String,
        val originalCause: Throwable?
    ) : ApiException("Request timeout: $originalMessage", originalCause)

    data class SecurityError(
        val originalMessage: String,
        val originalCause: Throwable?
    ) : ApiException("Security error: $originalMessage", originalCause)

    data class UnknownError(
        val originalMessage: String,
        val originalCause: Throwable?
    ) : ApiException("Unknown error: $originalMessage", originalCause)
}
