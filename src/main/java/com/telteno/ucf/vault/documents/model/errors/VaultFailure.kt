package com.telteno.ucf.vault.documents.model.errors

/** Why adding an item to the vault failed. */
sealed class VaultFailure {
    sealed class Inactive : VaultFailure() {
        object NotActivated : Inactive()
    }

    /** The same item is in the vault already. */
    object Duplicate : VaultFailure()

    /** The vault holds as many items of the kind as it may. */
    object Limit : VaultFailure()

    /** The item's fields are not valid. */
    object Invalid : VaultFailure()

    sealed class Offline : VaultFailure() {
        object Network : Offline()
    }

    sealed class Missing : VaultFailure() {
        object Vault : Missing()
        object Locked : Missing()
    }

    /** Any other failure, thrown as [cause]. */
    class Detailed(private val cause: Throwable) : VaultFailure() {
        fun cause(): Throwable = cause
    }
}
