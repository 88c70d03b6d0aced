/*
 * Translates the passwords library's VaultStatus into the SDK's VaultState, one branch per status.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.VaultState
import com.telteno.ucf.features.passwords.vault.VaultStatus

/** The SDK's [VaultState] for the library's vault state. */
internal object VaultStateConverter {
    /**
     * With no else branch, any status added to VaultStatus must be mapped here before this
     * compiles.
     */
    fun toVaultState(status: VaultStatus): VaultState = when (status) {
        VaultStatus.NOT_CREATED -> VaultState.DoesNotExist
        VaultStatus.LOCKED -> VaultState.Locked
        VaultStatus.UNLOCKED -> VaultState.Unlocked
    }
}
