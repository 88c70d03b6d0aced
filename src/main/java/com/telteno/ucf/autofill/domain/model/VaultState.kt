package com.telteno.ucf.autofill.domain.model

/** State of the vault as autofill sees it. */
sealed class VaultState {
    object NoVault : VaultState()
    object Locked : VaultState()
    object Unlocked : VaultState()
}
