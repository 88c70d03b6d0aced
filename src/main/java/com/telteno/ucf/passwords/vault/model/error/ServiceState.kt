package com.telteno.ucf.passwords.vault.model.error

/** Why the vault service could not give its documents. */
sealed class ServiceState {
    sealed class Server : ServiceState() {
        object Offline : Server()
    }

    sealed class Vault : ServiceState() {
        object Locked : Vault()
        object Missing : Vault()
    }

    sealed class Feature : ServiceState() {
        object Inactive : Feature()
    }

    /** The call threw [cause]. */
    class Failed(private val cause: Throwable) : ServiceState() {
        fun cause(): Throwable = cause
    }
}
