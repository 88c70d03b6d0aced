package com.telteno.ucf.vault.data.model.error

/** Why a vault storage request failed. */
sealed class StorageError {
    sealed class Account : StorageError() {
        object NotLoggedIn : Account()
        /** The user or the vault does not exist. */
        object NotFound : Account()
    }

    /** The stored data conflicts with the request. */
    object Conflict : StorageError()

    sealed class Network : StorageError() {
        object Offline : Network()
    }

    /** The storage or the document is gone or failed. */
    object Unavailable : StorageError()

    data class Unknown(val cause: Throwable) : StorageError()
}
