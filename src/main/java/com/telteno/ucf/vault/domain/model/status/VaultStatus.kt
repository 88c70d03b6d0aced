package com.telteno.ucf.vault.domain.model.status

/** Why the vault state could not be read. */
sealed class VaultStatus {
    sealed class Feature : VaultStatus() {
        /** The vault feature is not activated for this device. */
        object Inactive : Feature()
    }

    /** Reading the state failed with [cause]. */
    data class Unknown(val cause: Throwable) : VaultStatus()
}
