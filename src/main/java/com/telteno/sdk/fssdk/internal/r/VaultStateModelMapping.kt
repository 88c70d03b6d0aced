/*
 * Maps an engine VaultStateModel's state onto the SDK's VaultState, one case to one.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.VaultState
import com.telteno.ucf.vault.domain.model.VaultStateModel
import com.telteno.ucf.vault.api.model.VaultState as UcfVaultState

/** The sdk's [VaultState] for the engine's vault state. */
internal fun VaultStateModel.vaultStateOf(): VaultState = when (state) {
    // The engine enum is aliased UcfVaultState because the SDK's VaultState has the same name.
    UcfVaultState.NOT_CREATED -> VaultState.DoesNotExist
    UcfVaultState.LOCKED -> VaultState.Locked
    UcfVaultState.UNLOCKED -> VaultState.Unlocked
}
