package com.telteno.ucf.identity.model

/** Why an identity (customer) request failed. */
sealed class IdentityError(open val message: String) {
    /** The error code as it is reported, e.g. "missing_parameters". */
    fun code(): String = when (this) {
        is NotConfigured -> "not_configured"
        is Internal -> "internal"
        is LicenseError -> "license_error"
        is MissingParameters -> "missing_parameters"
        is TooLong -> "too_long"
        is InvalidFormat -> "invalid_format"
        is Server -> code ?: "server_error"
        NoNetwork -> "no_network"
    }

    /** The message with the parameters it concerns, if any. */
    fun description(): String = when (this) {
        is MissingParameters -> "$message: ${parameters.joinToString()}"
        is TooLong -> "$message: ${parameters.joinToString()}"
        is InvalidFormat -> "$message: ${parameters.joinToString()}"
        else -> message
    }

    data class NotConfigured(override val message: String) : IdentityError(message)

    data class Internal(override val message: String) : IdentityError(message)

    /** The licence does not include the feature; such an error is not retried. */
    data class LicenseError(override val message: String) : IdentityError(message)

    data class MissingParameters(override val message: String, val parameters: List<String>) : IdentityError(message)

    data class TooLong(override val message: String, val parameters: List<String>) : IdentityError(message)

    data class InvalidFormat(override val message: String, val parameters: List<String>) : IdentityError(message)

    data class Server(val code: String?, override val message: String, val transactionId: String?) : IdentityError(message)

    object NoNetwork : IdentityError("no network")
}
