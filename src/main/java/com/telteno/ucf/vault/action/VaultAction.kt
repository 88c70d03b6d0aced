package com.telteno.ucf.vault.action

/** Actions the user can take on the vault. */
sealed class VaultAction {
    object Lock : VaultAction()
    object Sync : VaultAction()
    data class Open(val itemId: String) : VaultAction()
}
