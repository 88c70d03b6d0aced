package com.telteno.ucf.vault.request

/** Requests of the vault's master key service. */
sealed class RegistrationId {
    /** Set a new master key: [recoveryKey] proves the owner, [masterKey] is the new master key. */
    class Request(private val recoveryKey: String, private val masterKey: String) : RegistrationId() {
        fun recoveryKey(): String = recoveryKey
        fun masterKey(): String = masterKey
    }
}
