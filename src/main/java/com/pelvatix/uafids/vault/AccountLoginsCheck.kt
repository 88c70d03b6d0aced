/*
 * Reports whether vault data is still loading or has never been initialized.
 */
package com.pelvatix.uafids.vault

import com.pelvatix.uafids.vault.model.VaultDataState

internal fun VaultDataState.isLoadingOrNotInitialized(): Boolean {
    return this == VaultDataState.Loading || this == VaultDataState.NotInitialized
}
