/*
 * Collects SDK results that say whether the vault is unlocked. Each error or success is written
 * into both the UI state, which also ends loading, and the view model's _vaultUnlocked value.
 */
package com.pelvatix.neon.autofill.activity.ui

import com.telteno.sdk.fssdk.IsVaultUnlockedError
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.neon.utils.stringifyError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class VaultUnlockedCollector(
    private val viewModel: VaultAutofillViewModel,
) : FlowCollector<SdkResult<Boolean, IsVaultUnlockedError>> {
    override suspend fun emit(value: SdkResult<Boolean, IsVaultUnlockedError>) {
        Timber.tag("VaultAutofillViewModel").d("isVaultUnlocked ${value.stringifyError()}")
        // An error is treated as locked rather than unknown, so loading stops and the locked state
        // shows. Loading and any other result fall to the else branch and leave both values
        // unchanged.
        when (value) {
            is SdkResult.Error -> {
                viewModel._uiState.update {
                    it.copy(
                        vaultUnlocked = false,
                        loading = false
                    )
                }
                viewModel._vaultUnlocked.value = false
            }

            is SdkResult.Success -> {
                viewModel._uiState.update {
                    it.copy(
                        vaultUnlocked = value.data,
                        loading = false
                    )
                }
                viewModel._vaultUnlocked.value = value.data
            }

            else -> {
            }
        }
    }
}
