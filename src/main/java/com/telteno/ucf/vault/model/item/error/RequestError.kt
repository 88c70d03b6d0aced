package com.telteno.ucf.vault.model.item.error

/** Why a vault item request failed. */
sealed class RequestError {
    sealed class Auth : RequestError() {
        /** There is no account (not found, or sign-up required). */
        object AccountMissing : Auth()
        object Unauthorized : Auth()
    }

    sealed class Network : RequestError() {
        object Offline : Network()
    }

    data class Unexpected(val cause: Throwable) : RequestError()
}
