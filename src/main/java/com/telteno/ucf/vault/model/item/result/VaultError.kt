/*
 * Lists the ways a document operation can fail. Validation carries a message and Unexpected a
 * throwable; every other case is a singleton object.
 */
package com.telteno.ucf.vault.model.item.result

/** Why a vault document operation failed. */
sealed class VaultError {
    data class Validation(val message: String) : VaultError()

    object LimitExceeded : VaultError()

    object Conflict : VaultError()

    sealed class Access : VaultError() {
        object NotFound : Access()
        object NotLoggedIn : Access()
    }

    sealed class Network : VaultError() {
        object Offline : Network()
    }

    data class Unexpected(val throwable: Throwable) : VaultError()
}
