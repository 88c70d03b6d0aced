/*
 * Collects SDK results that say whether a vault exists. Each error or success is written twice:
 * into the copied UI state, which also ends loading, and into the view model's separate
 * _vaultExists value.
 */
package com.pelvatix.neon.autofill.activity.ui

import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.neon.utils.stringifyError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class VaultExistsCollector(
    private val viewModel: VaultAutofillViewModel,
) : FlowCollector<SdkResult<Boolean, DoesVaultExistError>> {
    override suspend fun emit(value: SdkResult<Boolean, DoesVaultExistError>) {
        Timber.tag("VaultAutofillViewModel").d("doesVaultExist ${value.stringifyError()}")
        // An error is stored as false, meaning no vault, rather than left unknown. Loading and any
        // other result fall to the else branch and change nothing, so loading stays true until a
        // final answer arrives.
        when (value) {
            is SdkResult.Error -> {
                viewModel._uiState.update {
                    it.copy(
                        vaultExists = false,
                        loading = false
                    )
                }
                viewModel._vaultExists.value = false
            }

            is SdkResult.Success -> {
                viewModel._uiState.update {
                    it.copy(
                        vaultExists = value.data,
                        loading = false
                    )
                }
                viewModel._vaultExists.value = value.data
            }

            else -> {
            }
        }
    }
}
