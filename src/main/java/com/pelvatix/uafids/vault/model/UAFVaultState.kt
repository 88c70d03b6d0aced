/*
 * Mirrors the SDK's vault states one-to-one in an app-owned sealed type. The converter is
 * internal, so only this module can translate SDK values into it.
 */
package com.pelvatix.uafids.vault.model

import com.telteno.sdk.fssdk.VaultState

/**
 * Unified Identity Vault State
 */
sealed class UAFVaultState {
    object DoesNotExist : UAFVaultState()
    object Locked : UAFVaultState()
    object Unlocked : UAFVaultState()
}

internal fun VaultState.convertToUAFVaultState(): UAFVaultState {
    return when (this) {
        VaultState.DoesNotExist -> UAFVaultState.DoesNotExist
        VaultState.Locked -> UAFVaultState.Locked
        VaultState.Unlocked -> UAFVaultState.Unlocked
    }
}
