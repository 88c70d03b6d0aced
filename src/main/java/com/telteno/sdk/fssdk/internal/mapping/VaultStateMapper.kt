/*
 * Maps the store's three vault availability cases one-to-one onto the SDK's VaultState.
 */
package com.telteno.sdk.fssdk.internal.mapping

import com.telteno.sdk.fssdk.VaultState
import com.telteno.ucf.vault.store.status.VaultAvailability

/**
 * Missing is renamed DoesNotExist; the other two keep their names.
 */
internal fun toVaultState(state: VaultAvailability): VaultState = when (state) {
    is VaultAvailability.Missing ->
        VaultState.DoesNotExist
    is VaultAvailability.Locked ->
        VaultState.Locked
    is VaultAvailability.Unlocked ->
        VaultState.Unlocked
}
