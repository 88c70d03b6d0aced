package com.telteno.ucf.vault.domain.model

import com.telteno.ucf.vault.api.model.VaultState

/** State of the vault as the vault state use case reports it. */
data class VaultStateModel(
    val state: VaultState,
) {
    val exists: Boolean get() = state != VaultState.NOT_CREATED

    val isUnlocked: Boolean get() = state == VaultState.UNLOCKED
}
