package com.telteno.ucf.instantmessageprotection.error

import java.time.Duration

/**
 * Why the reputation of a message could not be had. [message] is the text to show; the detail
 * values (characters, resource, timeout, limit, field) carry the service's transaction id when it
 * gave one.
 */
sealed class ReputationError(private val message: String) {
    fun message(): String = message

    class ConfigurationError(message: String) : ReputationError(message)

    class ErrorResponse(message: String, private val code: Int) : ReputationError(message) {
        fun code(): Int = code
    }

    class InvalidCharacters(message: String, private val characters: String? = null) : ReputationError(message) {
        fun characters(): String? = characters
    }

    data object NetworkOffline : ReputationError("No internet connection")

    class NotFound(message: String, private val resource: String? = null) : ReputationError(message) {
        fun resource(): String? = resource
    }

    class ServiceTimeout(message: String, private val timeout: String? = null) : ReputationError(message) {
        fun timeout(): String? = timeout
    }

    class TooManyRequests(
        message: String,
        private val limit: String? = null,
        private val retryAfter: Duration? = null,
    ) : ReputationError(message) {
        fun limit(): String? = limit
        fun retryAfter(): Duration? = retryAfter
    }

    class Unknown(message: String) : ReputationError(message)

    class ValidationError(message: String, private val field: String? = null) : ReputationError(message) {
        fun field(): String? = field
    }

    data object ProviderNotMonitored : ReputationError("Provider not monitored")

    override fun toString(): String = "${javaClass.simpleName}(message=$message)"
}
