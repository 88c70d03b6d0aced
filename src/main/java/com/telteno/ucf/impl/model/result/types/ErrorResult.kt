package com.telteno.ucf.impl.model.result.types

/** Why an identity call failed. */
sealed class ErrorResult {
    sealed class Account : ErrorResult() {
        object NotLoggedIn : Account()
        object UserNotFound : Account()
    }

    sealed class Connectivity : ErrorResult() {
        object NetworkOffline : Connectivity()
    }

    object Unauthorized : ErrorResult()

    /** The key could not be used. */
    object InvalidKey : ErrorResult()

    /** The identity service failed with [code]. */
    data class GeneralError(val code: String?) : ErrorResult()

    object IdentityServiceError : ErrorResult()

    object InvalidAlgorithmParameter : ErrorResult()

    object NetworkError : ErrorResult()

    data class Unexpected(val cause: Throwable) : ErrorResult()
}
