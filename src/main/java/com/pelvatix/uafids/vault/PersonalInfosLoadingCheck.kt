/*
 * Returns true while the state is Loading or NotInitialized, and false for any other state.
 */
package com.pelvatix.uafids.vault

import com.pelvatix.uafids.vault.model.VaultDataState

internal class PersonalInfosLoadingCheck {
    suspend operator fun invoke(state: VaultDataState): Boolean {
        return (state == VaultDataState.Loading ||
                state == VaultDataState.NotInitialized)
    }
}
