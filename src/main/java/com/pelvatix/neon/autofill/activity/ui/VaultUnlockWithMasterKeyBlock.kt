/*
 * Unlocks the vault with a master key and then carries on with the autofill flow. Each result from
 * the SDK unlock flow is logged. Errors and successes are written to the UI state and to
 * _vaultUnlocked on the main dispatcher. After a success, the code either registers biometrics
 * first and then fills, or fills straight away. That choice reads biometricsRegisteredInVault as
 * last written into _uiState.
 */
package com.pelvatix.neon.autofill.activity.ui

import android.service.autofill.FillRequest
import android.view.inputmethod.InlineSuggestionsRequest
import androidx.fragment.app.FragmentActivity
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.neon.utils.stringifyError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class VaultUnlockWithMasterKeyBlock(
    private val masterKey: String,
    private val viewModel: VaultAutofillViewModel,
    private val registerBiometrics: Boolean,
    private val activity: FragmentActivity,
    private val fillRequest: FillRequest?,
    private val inlineRequest: InlineSuggestionsRequest?,
) {
    /**
     * The scope argument is not used. Collection runs in the caller's coroutine and returns only
     * when the unlock flow completes.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        TelteNoSdk.vaultAutofill.unlockVaultUsingMasterKey(masterKey).collect {
            Timber.tag("VaultAutofillViewModel").d("unlockVaultUsingMasterKey ${it.stringifyError()}")
            if (it is SdkResult.Error) {
                // An error result is kept in vaultMasterKeyUnlockResult so the UI can show it, and
                // the vault is marked as locked.
                withContext(
                    Dispatchers.Main
                ) {
                    viewModel._uiState.update { state ->
                        state.copy(
                            vaultMasterKeyUnlockResult = it,
                            vaultUnlocked = false,
                            loading = false
                        )
                    }
                    viewModel._vaultUnlocked.value = false
                }
            }

            if (it is SdkResult.Success) {
                withContext(
                    Dispatchers.Main
                ) {
                    viewModel._uiState.update { state ->
                        state.copy(
                            vaultMasterKeyUnlockResult = it,
                            vaultUnlocked = true,
                            loading = false
                        )
                    }
                    viewModel._vaultUnlocked.value = true
                    // For example, if registerBiometrics is true and the flag is false,
                    // registration runs with the same key and requests. Any other combination
                    // skips registration. A null fillRequest then ends the flow at the unlocked
                    // state with nothing filled.
                    if (registerBiometrics && !viewModel._uiState.value.biometricsRegisteredInVault) {
                        viewModel.registerBiometricsInVaultThenFillRequest(
                            activity,
                            masterKey,
                            fillRequest,
                            inlineRequest
                        )
                    } else {
                        fillRequest?.let { request ->
                            viewModel.handleFillRequest(request, inlineRequest)
                        }
                    }
                }
            }
        }
    }
}
