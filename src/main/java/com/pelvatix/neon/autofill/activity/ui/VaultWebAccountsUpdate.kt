package com.pelvatix.neon.autofill.activity.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Clears the web accounts in uiState and ends loading; the scope argument is not used.
 */
internal class VaultWebAccountsUpdate(
    private val viewModel: VaultAutofillViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel._uiState.update {
            it.copy(
                vaultWebAccounts = null,
                isLoading = false
            )
        }
    }
}
