package com.pelvatix.neon.autofill.activity.ui

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.TelteNoSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.update

/**
 * Reads the web accounts of the vault into uiState and ends loading; on an error the accounts are
 * cleared (null, "not loaded"). The scope argument is not used.
 */
internal class VaultWebAccountsUpdate(
    private val viewModel: VaultAutofillViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = TelteNoSdk.vaultAutofill.getAllWebAccounts().last()
        viewModel._uiState.update {
            it.copy(
                webAccounts = (result as? SdkResult.Success)?.data,
                loading = false
            )
        }
    }
}
