package com.telteno.ucf.interfaces.browsing

import java.time.Duration

/**
 * Why a secure browsing check failed; [url] is the checked address where the failure has one, and
 * [message] says what went wrong.
 */
sealed class SecureBrowsingFailure(open val message: String) {
    fun message(): String = message

    data class NotActive(override val message: String) : SecureBrowsingFailure(message)

    data class FailedToPrepareUrl(override val message: String) : SecureBrowsingFailure(message)

    data class NetworkOffline(override val message: String) : SecureBrowsingFailure(message)

    data class Configuration(override val message: String) : SecureBrowsingFailure(message)

    /** The server has not finished with [url]; ask again after [retryAfter]. */
    data class ServerStillProcessing(
        val url: String?,
        override val message: String,
        val retryAfter: Duration
    ) : SecureBrowsingFailure(message) {
        fun url(): String? = url
        fun retryAfter(): Duration = retryAfter
    }

    /** No check may be made for [cooldownUntil]. */
    data class CooldownInEffect(
        val url: String?,
        override val message: String,
        val cooldownUntil: Duration
    ) : SecureBrowsingFailure(message) {
        fun url(): String? = url
        fun cooldownUntil(): Duration = cooldownUntil
    }

    /** The server refused more checks for [cooldownUntil]. */
    data class RateLimited(
        val url: String?,
        override val message: String,
        val cooldownUntil: Duration
    ) : SecureBrowsingFailure(message) {
        fun url(): String? = url
        fun cooldownUntil(): Duration = cooldownUntil
    }

    data class Unknown(val url: String?, override val message: String) : SecureBrowsingFailure(message) {
        fun url(): String? = url
    }

    /** The server answered with HTTP status [statusCode]. */
    data class ErrorResponse(
        val statusCode: Int,
        val url: String,
        override val message: String
    ) : SecureBrowsingFailure(message) {
        fun statusCode(): Int = statusCode
        fun url(): String = url
    }

    data class Unauthorized(val url: String, override val message: String) : SecureBrowsingFailure(message) {
        fun url(): String = url
    }

    data class Forbidden(val url: String, override val message: String) : SecureBrowsingFailure(message) {
        fun url(): String = url
    }
}
