package com.telteno.ucf.core.model.account.error

/** Why an account request failed. */
sealed class RequestError {
    sealed class Unavailable : RequestError() {
        object NotLoggedIn : Unavailable()
        object NotFound : Unavailable()
        /** The item is gone (deleted, or its storage failed). */
        object Gone : Unavailable()
    }

    sealed class Network : RequestError() {
        object Offline : Network()
    }

    /** The request did not validate; [message] says why (empty when nothing said). */
    data class Validation(val message: String) : RequestError()

    object Conflict : RequestError()

    data class Unexpected(val cause: Throwable) : RequestError()
}
