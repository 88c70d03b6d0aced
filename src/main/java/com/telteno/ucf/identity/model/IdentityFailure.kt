package com.telteno.ucf.identity.model

/** Why an identity-insurance request failed. */
sealed class IdentityFailure {
    /** The request failed; [transactionId] names it for support when known. */
    data class RequestFailed(val message: String?, val transactionId: String? = null) : IdentityFailure()

    /** The server answered with an error. */
    data class ServerError(val code: String?, val message: String?, val transactionId: String?) : IdentityFailure()

    object NoNetwork : IdentityFailure()
}
