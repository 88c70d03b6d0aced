package com.telteno.ucf.core.password.domain.errors

/** Why unlocking the vault with the master key failed. */
sealed class VaultUnlockError {
    sealed class Activation : VaultUnlockError() {
        object NotActivated : Activation()
    }

    sealed class Vault : VaultUnlockError() {
        object Missing : Vault()
    }

    sealed class Server : VaultUnlockError() {
        object Offline : Server()
    }

    /** Any other failure, thrown as [cause]. */
    class UnknownError(private val cause: Throwable) : VaultUnlockError() {
        fun cause(): Throwable = cause
    }
}
