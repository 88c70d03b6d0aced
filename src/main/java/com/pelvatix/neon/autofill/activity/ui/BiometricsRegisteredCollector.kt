/*
 * Collects SDK results that say whether biometrics are registered and copies each outcome into the
 * view model's biometricsRegisteredInVault flag. It writes straight into the shared _uiState that
 * other collectors also update, so it changes only this one field.
 */
package com.pelvatix.neon.autofill.activity.ui

import com.telteno.sdk.fssdk.BiometricStatus
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.neon.utils.stringifyError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class BiometricsRegisteredCollector(
    private val viewModel: VaultAutofillViewModel,
) : FlowCollector<SdkResult<Boolean, BiometricStatus>> {
    override suspend fun emit(value: SdkResult<Boolean, BiometricStatus>) {
        Timber.tag("VaultAutofillViewModel").d("areBiometricsRegistered ${value.stringifyError()}")
        // An error counts as not registered. A Loading result leaves the flag as it was. Success
        // stores the reported Boolean.
        when (value) {
            is SdkResult.Error -> {
                viewModel._uiState.update {
                    it.copy(
                        biometricsRegisteredInVault = false
                    )
                }
            }

            is SdkResult.Loading -> {
            }

            is SdkResult.Success -> {
                viewModel._uiState.update {
                    it.copy(
                        biometricsRegisteredInVault = value.data
                    )
                }
            }
        }
    }
}
