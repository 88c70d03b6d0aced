package com.telteno.ucf.features.passwords.vault.errors

/** Why reading the vault's state failed. */
sealed class VaultStateFailure {
    sealed class Feature : VaultStateFailure() {
        object NotActive : Feature()
    }

    sealed class Server : VaultStateFailure() {
        object NetworkOffline : Server()
    }

    /** Any other failure, thrown as [cause]. */
    class Unknown(private val cause: Throwable) : VaultStateFailure() {
        fun cause(): Throwable = cause
    }
}
