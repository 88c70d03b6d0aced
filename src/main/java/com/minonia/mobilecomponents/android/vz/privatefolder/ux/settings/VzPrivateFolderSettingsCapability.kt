/*
 * Provides the Vz private-folder settings screen as a navigable capability, built from two view
 * models that are scoped to the hosting activity and created through the root navigation state's
 * factory. ContentView gets the settings items from the settings view model, reports them when the
 * screen resumes, and passes dialog flags and callbacks to the shared settings view. Three handler
 * composables then collect the auth, reset-PIN and change-email StateFlows and react to their
 * latest values. Dialog visibility is held as flags on the settings view model, so a dialog closes
 * when its callback clears its flag.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel

import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier
import com.minonia.mobilecomponents.android.common.ux.lifecycle.OnResume
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthResponse
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.PrivateFolderSettingsCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.data.PrivateFolderSettingsItem
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.view.PrivateFolderSettingsView
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowAlertDialog
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.ShowToast
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view.ShowBiometricAlertDialog
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.viewmodel.VzPrivateFolderSettingsViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject

class VzPrivateFolderSettingsCapability @Inject constructor(
    private val navState: HomeNavState
) : PrivateFolderSettingsCapability(
    navState.rootNavState.viewModelFactory
) {
    override var isEnabled: Boolean = true

    // The identifier is fixed; assigned values are ignored.
    override var identifier: CapabilityIdentifier
        get() = CapabilityIdentifier("VzPrivateFolderSettingsCapability")
        set(value) {}

    /**
     * Returns the companion constant, so callers can reference the same route string without an
     * instance.
     */
    override val route: String
        get() = ROUTE
    companion object {
        const val ROUTE = "vz_private_folder_settings"
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    override fun ContentView() {
        val root = navState.rootNavState
        // The cast throws if the composition's context is not a FragmentActivity. Using the
        // activity as the owner keeps the view model across visits to this route and shares it
        // with any caller that asks for the same type and owner.
        val activity = LocalContext.current as FragmentActivity
        val settingsViewModel = viewModel<VzPrivateFolderSettingsViewModel>(
            viewModelStoreOwner = activity,
            factory = root.viewModelFactory
        )
        val homeRoot = navState.rootNavState
        val homeActivity = LocalContext.current as FragmentActivity
        // Obtained with the same activity owner, so it is the activity-wide
        // VzPrivateFolderViewModel instance rather than one tied to this screen.
        val homeViewModel = viewModel<VzPrivateFolderViewModel>(
            viewModelStoreOwner = homeActivity,
            factory = homeRoot.viewModelFactory
        )
        val isUserRegisteredWithEmail = settingsViewModel.isUserRegisteredWithEmail
        // Keying remember on the email-registration flag rebuilds the derived state whenever that
        // flag changes. Between changes, derivedStateOf reruns getSettingsItems only when Compose
        // state read inside it changes. For example, a false to true change discards the old
        // derivation and builds the item list again.
        val contentViewItems by remember(
            isUserRegisteredWithEmail
        ) {
            derivedStateOf {
                settingsViewModel.getSettingsItems()
            }
        }
        OnResume {
            // Receives the items as they are when the resume event fires, not the ones from the
            // first composition.
            settingsViewModel.onViewResumed(contentViewItems)
        }
        PrivateFolderSettingsView(
            settingsItems = contentViewItems,
            showEnableBioMetricsDialog = settingsViewModel.showEnableBiometricsDialog,
            showDisableBiometricsDialog = settingsViewModel.showConfirmationDialog,
            isBackHandlerEnabled = settingsViewModel.areSettingsEnabled(),
            onExit = settingsViewModel::handleExit,
            disposableAction = { isChecked ->
                if (settingsViewModel.areSettingsEnabled()) {
                    // Only turning the toggle off hides the home floating button; turning it on
                    // leaves the button's visibility unchanged.
                    if (!isChecked) {
                        homeViewModel.updateFloatingButtonVisibility(false)
                    }
                    // Runs for both values, but only when areSettingsEnabled is true. Otherwise
                    // the whole toggle callback does nothing.
                    settingsViewModel.updateGlobalNavigation(isChecked)
                }
            },
            enableBiometricsDialog = { EnableBiometricsDialog(settingsViewModel) },
            disableConfirmationDialog = { item -> DisableConfirmationDialog(item, settingsViewModel) }
        )
        // These handlers run after the view on every recomposition, so each one reacts to the
        // current value of its flow.
        HandleAuthState(settingsViewModel)
        HandleResetPinState(settingsViewModel)
        HandleChangeEmailState(settingsViewModel)
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    private fun EnableBiometricsDialog(
        viewModel: VzPrivateFolderSettingsViewModel
    ) {
        // This helper takes resolved strings, so they are looked up here, while ShowAlertDialog
        // below takes resource ids.
        ShowBiometricAlertDialog(
            titleId = stringResource(R.string.private_folder_enable_biometrics_dialog_title),
            detailMessageId = stringResource(R.string.private_folder_enable_biometrics_dialog_message),
            onPositiveClick = {
                viewModel.openBiometricsSettings()
                viewModel.showEnableBiometricsDialog = false
            },
            onNegativeClick = { viewModel.showEnableBiometricsDialog = false }
        )
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    private fun DisableConfirmationDialog(
        item: PrivateFolderSettingsItem,
        viewModel: VzPrivateFolderSettingsViewModel
    ) {
        ShowAlertDialog(
            titleId = R.string.private_folder_settings_biometric_confirmation_dialog_title,
            detailMessageId = R.string.private_folder_settings_biometric_confirmation_dialog_message,
            positiveButtonTextId = R.string.ok,
            negativeButtonTextId = R.string.private_folder_cancel,
            onPositiveClick = {
                viewModel.doId3Login(item)
                viewModel.showConfirmationDialog = false
            },
            onNegativeClick = { viewModel.showConfirmationDialog = false }
        )
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    private fun HandleAuthState(
        viewModel: VzPrivateFolderSettingsViewModel
    ) {
        // remember is keyed on the returned flow object, so a new object from getAuthStatus
        // replaces the collected flow. handleAuthState is called with the latest value on each
        // recomposition of this composable.
        val authState by remember(viewModel.getAuthStatus()) { viewModel.getAuthStatus() }.collectAsState()
        viewModel.handleAuthState(authState)
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    private fun HandleResetPinState(
        viewModel: VzPrivateFolderSettingsViewModel
    ) {
        val authState by remember(viewModel.getResetPinStatus()) { viewModel.getResetPinStatus() }.collectAsState()
        viewModel.log.d(
            VzPrivateFolderSettingsViewModel.LOG_TAG,
            "handleResetPinState with authState = $authState"
        )
        // The toast appears only for ResetPinSuccess. resetPinState is then called for every
        // value, including non-success values.
        if (AuthResponse.ResetPinSuccess == authState) {
            ShowToast(R.string.private_folder_settings_reset_pin_success_message)
        }
        viewModel.resetPinState()
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    private fun HandleChangeEmailState(
        viewModel: VzPrivateFolderSettingsViewModel
    ) {
        val authState by remember(viewModel.getChangeEmailStatus()) { viewModel.getChangeEmailStatus() }.collectAsState()
        viewModel.log.d(
            VzPrivateFolderSettingsViewModel.LOG_TAG,
            "handleChangeEmailState with authState = $authState"
        )
        // The toast appears only for ChangeEmailSuccess. resetSecurityQuestionsState is then
        // called for every collected value.
        if (AuthResponse.ChangeEmailSuccess == authState) {
            ShowToast(R.string.private_folder_settings_reset_security_questions_success_message)
        }
        viewModel.resetSecurityQuestionsState()
    }
}
