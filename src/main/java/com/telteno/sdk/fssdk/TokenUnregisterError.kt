package com.telteno.sdk.fssdk

/**
 * Errors that can occur when unregistering a token.
 */
sealed class TokenUnregisterError(open val message: String) {

    /**
     * Error response returned by the service.
     *
     * @property message error message
     * @property httpCode http error code
     */
    data class ErrorResponse(override val message: String, val httpCode: Int?, val transactionId: String?) : TokenUnregisterError(message)

    /**
     * Failure with no more specific case; transactionId is null when none was available.
     */
    data class Unknown(val transactionId: String?, override val message: String) : TokenUnregisterError(message)
    /**
     * Fixed messages for these two objects come from the constructor arguments passed to the base
     * class.
     */
    data object NotRegistered : TokenUnregisterError("Not registered")
    data object NotActive : TokenUnregisterError("Not active")
    data class Canceled(override val message: String) : TokenUnregisterError(message)
    data class Configuration(override val message: String) : TokenUnregisterError(message)
}
