/*
 * Hosts the autofill flow: it gets a VaultAutofillViewModel, observes its UI state, and picks
 * which screen to show from four flags. The unlock screen and the alternate screen use opposite
 * conditions and both need loading to be false, so exactly one shows when not loading and neither
 * shows while loading. The spinner comes last inside the Surface, so it sits above the others.
 */
package com.pelvatix.neon.autofill.activity.ui

import android.content.Context
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pelvatix.neon.ui.selfassessment.SpinnerOverlay

@Composable
internal fun AutofillRoute(
    context: Context,
    onCancelAutofill: () -> Unit,
    onCompleteAutofill: (FulfillResult) -> Unit,
    onLaunchProtectApp: (deviceId: String?) -> Unit,
) {
    // The factory tells viewModel() how to build the instance; the same instance is then reused
    // across recompositions for this owner.
    val viewModel: VaultAutofillViewModel = viewModel(
        factory = VaultAutofillViewModel.provideFactory()
    )

    // Collection pauses while the lifecycle is below STARTED, so no state is gathered in the
    // background.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    Surface {
        // Example: vault exists, is locked, subscription present, not loading, so only this screen
        // is visible.
        AutofillUnlockScreen(
            visible = uiState.value.vaultExists && !uiState.value.vaultUnlocked && !uiState.value.missingIDSSubscription && !uiState.value.loading,
            uiState = uiState.value,
            context = context,
            onCancelAutofill = onCancelAutofill,
        )

        // Example: no vault yet, or a missing subscription, shows this screen even if the vault is
        // locked.
        AutofillAltScreen(
            showScreen = ((!uiState.value.vaultExists || uiState.value.vaultUnlocked || uiState.value.missingIDSSubscription) && !uiState.value.loading),
            uiState = uiState.value,
            context = context,
            onLaunchProtectApp = onLaunchProtectApp,
            onCompleteAutofill = onCompleteAutofill,
            onCancelAutofill = onCancelAutofill,
        )

        LoadingScreen(uiState.value.loading)
    }
}

@Composable
private fun LoadingScreen(loading: Boolean) {
    if (loading) SpinnerOverlay()
}
