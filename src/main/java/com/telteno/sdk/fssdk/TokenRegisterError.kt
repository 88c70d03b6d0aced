/*
 * Models token-registration failures as a sealed hierarchy, so a when over it can be exhaustive,
 * and every case exposes a message.
 */
package com.telteno.sdk.fssdk

sealed class TokenRegisterError(open val message: String) {
    data class Unknown(val transactionId: String?, override val message: String) : TokenRegisterError(message)
    data class Configuration(override val message: String) : TokenRegisterError(message)
    /**
     * Singletons with fixed messages, since these cases carry no extra data.
     */
    data object AlreadyRegistered : TokenRegisterError("Already registered with this token")
    data object InvalidToken : TokenRegisterError("Invalid token")
    data object NotActive : TokenRegisterError("Not active")
    /**
     * httpCode and transactionId may each be null.
     */
    data class ErrorResponse(
        override val message: String,
        val httpCode: Int?,
        val transactionId: String?,
    ): TokenRegisterError(message)
    data class Canceled(override val message: String) : TokenRegisterError(message)
}
