package com.telteno.ucf.vault.domain.usecase.errors

/** Why asking whether the vault is unlocked failed. */
sealed class VaultUnlockFailure {
    sealed class Vault : VaultUnlockFailure() {
        object Missing : Vault()
    }

    sealed class Feature : VaultUnlockFailure() {
        object NotActivated : Feature()
    }

    sealed class Network : VaultUnlockFailure() {
        object Offline : Network()
    }

    /** The check threw [cause]. */
    class Thrown(private val cause: Throwable) : VaultUnlockFailure() {
        fun cause(): Throwable = cause
    }
}
