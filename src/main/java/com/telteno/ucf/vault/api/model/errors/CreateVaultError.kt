/*
 * Reads an SDK error code into one sealed type: Session, Network and Vault group the known codes
 * as singleton objects, and Unknown keeps any other code as received.
 */
package com.telteno.ucf.vault.api.model.errors

/** Why the vault operation failed, by the SDK's error code. */
sealed class CreateVaultError(val code: String) {
    sealed class Session(code: String) : CreateVaultError(code) {
        object NotLoggedIn : Session("not_logged_in")
        object UserNotFound : Session("user_not_found")
    }

    sealed class Network(code: String) : CreateVaultError(code) {
        object Offline : Network("network_offline")
    }

    sealed class Vault(code: String) : CreateVaultError(code) {
        /**
         * Its code is a string that from() matches, so from(NotCreated.code) returns this same
         * object; the same holds for every object in this hierarchy.
         */
        object NotCreated : Vault("vault_does_not_exist")
        object Locked : Vault("vault_locked")
    }

    /** Any other code; null when the failure had none. */
    class Unknown(code: String?) : CreateVaultError(code ?: "unknown")

    companion object {
        /**
         * Example: from("network_offline") is Network.Offline, and from("timeout") is a new
         * Unknown with code "timeout".
         */
        fun from(code: String?): CreateVaultError = when (code) {
            "not_logged_in" -> Session.NotLoggedIn
            "user_not_found" -> Session.UserNotFound
            "network_offline" -> Network.Offline
            "vault_does_not_exist" -> Vault.NotCreated
            "vault_locked", "locked" -> Vault.Locked
            else -> Unknown(code)
        }
    }
}
