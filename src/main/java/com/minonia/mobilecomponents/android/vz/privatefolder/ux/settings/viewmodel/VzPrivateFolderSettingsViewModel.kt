/*
 * Drives the private folder settings screen on top of PrivateFolderSettingsViewModel.
 * getSettingsItems restyles the base items and adds a reset-PIN item only under a feature-flag and
 * email condition, then always appends a suggested uploads toggle backed by
 * VzPrivateFolderSettingsModel. Compose state flags tell the UI when to show dialogs.
 * isUserRegisteredWithEmail is seeded from shared preferences in init and kept current by a
 * listener. That listener is registered in init and must be removed in onCleared. Biometric
 * toggling, auth results, exit and screen show/dispose are routed to the model, HomeNavState or
 * GlobalNavigationHelper.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.viewmodel

import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthResponse
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.data.PrivateFolderSettingsItem
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.data.SettingsActionType
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.view.getBiometricsItem
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.viewmodel.PrivateFolderSettingsViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings.model.VzPrivateFolderSettingsModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzSettingsItemDescriptionStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzSettingsItemTitleStyle
import javax.inject.Inject

class VzPrivateFolderSettingsViewModel @Inject constructor(
    val log: Log,
    private val navState: HomeNavState,
    private val globalNavHelper: GlobalNavigationHelper,
    private val integrationConfig: PrivateFolderIntegrationConfig,
    val model: VzPrivateFolderSettingsModel,
    private val featureManager: CloudAppFeatureManager,
    private val preferencesEndPoint: PreferencesEndPoint
) : PrivateFolderSettingsViewModel(log, model) {

    /**
     * Set to true only when the biometrics toggle is switched off. It is Compose state, so the UI
     * recomposes when it changes.
     */
    internal var showConfirmationDialog by mutableStateOf(false)

    /**
     * Raised only by handleAuthState after a successful auth when canShowEnableBiometricsDialog
     * holds.
     */
    internal var showEnableBiometricsDialog by mutableStateOf(false)

    /**
     * Mirrors the ID3 email preference, defaulting to false. getSettingsItems reads it to hide the
     * reset-PIN item for users registered with email.
     */
    internal var isUserRegisteredWithEmail by mutableStateOf(false)

    /**
     * Preference change listener to observe if the user has email in ID3.
     */
    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            "pref_key_is_user_registered_with_email_in_id3" -> {
                log.d(
                    LOG_TAG,
                    "OnSharedPreferenceChangeListener called : ${
                        preferencesEndPoint.getBooleanPreference(
                            key
                        )
                    }"
                )
                // Re-reads the value through preferencesEndPoint rather than the SharedPreferences
                // passed to the callback. The when ignores every other key.
                isUserRegisteredWithEmail = preferencesEndPoint.getBooleanPreference(
                    key
                )
            }
        }
    }

    /**
     * Builds a fresh list on each call: restyled base items, then the optional reset-PIN item,
     * then the suggested uploads toggle, always last. For example, with the feature flag on and
     * isUserRegisteredWithEmail true, the result is the base items plus only the toggle.
     */
    override fun getSettingsItems() = buildList {
        super.getSettingsItems().run {
            // apply the Vz styling to the base settings items
            onEach { item ->
                item.apply {
                    // These assignments mutate the base item objects themselves before they are
                    // copied in.
                    titleStyle = VzSettingsItemTitleStyle
                    descriptionStyle = VzSettingsItemDescriptionStyle
                }
            }

            // Inside run, this is the read-only base list, so addAll resolves to the buildList
            // receiver.
            addAll(this)
        }

        if (featureManager.isShowResetPinWithSecurityQuestionsEnabled && !isUserRegisteredWithEmail) {
            add(
                    PrivateFolderSettingsItem(
                        titleResId = R.string.private_folder_settings_title_reset_pin_with_security_questions,
                        titleTestTagResId = R.string.private_folder_settings_title_reset_pin_test_tag,
                        actionTestTagResId = R.string.private_folder_settings_title_reset_pin_button_test_tag,
                        onAction = { _, _ -> resetPinWithSecurityQuestions() }
                    )
                )
        }

            add(
                PrivateFolderSettingsItem(
                    titleResId = R.string.private_folder_settings_title_suggested_uploads,
                    titleStyle = VzSettingsItemTitleStyle,
                    titleTestTagResId = R.string.private_folder_settings_title_suggested_uploads_test_tag,
                    actionTestTagResId = R.string.private_folder_settings_title_suggested_uploads_toggle_test_tag,
                    defaultActionState = model.getSuggestedUploadsDefaultVisibility(),
                    actionType = SettingsActionType.Toggleable,
                    onAction = { isChecked, item ->
                        model.updateSuggestedUploadsVisibility(isVisible = isChecked)
                        updateToggleState(item, isChecked)
                    }
                )
            )

    }

    init {
        preferencesEndPoint.sharedPreferences.run {
            // Reads the flag directly before registering the listener, so the state is correct
            // before any change is observed.
            isUserRegisteredWithEmail = getBoolean(
                "pref_key_is_user_registered_with_email_in_id3",
                false
            )
            registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        }
    }

    internal fun areSettingsEnabled() = integrationConfig.areSettingsEnabled()
    /**
     * True only when biometrics are preferred for auth but the auth service reports no biometric
     * data.
     */
    internal fun canShowEnableBiometricsDialog(): Boolean =
        model.isBiometricPreferredForAuth() && !model.authService.isBiometricDataAvailable()

    internal fun isBiometricsEnabled() = model.isBiometricsEnabled()

    internal fun handleAuthState(authState: AuthResponse) {
        log.d(LOG_TAG, "handleAuthState with authState = $authState")
        if (authState == AuthResponse.AuthSuccess && canShowEnableBiometricsDialog()) {
            showEnableBiometricsDialog = true
        }
        // Called on every outcome, not only on success.
        resetAuthState()
    }

    override fun handleBiometricsToggleAction(isChecked: Boolean, item: PrivateFolderSettingsItem) {
        // Switching on starts an ID3 login for the item. Switching off only raises the
        // confirmation dialog and leaves the toggle unchanged here.
        when (isChecked) {
            true -> doId3Login(item)
            false -> showConfirmationDialog = true
        }
    }

    internal override fun handleExit() {
        log.d(LOG_TAG, "exiting the private folder settings")
        navState.navigateBack()
    }

    internal fun onViewResumed(items: List<PrivateFolderSettingsItem>) {
        if (isBiometricsEnabled()) {
            // This can only force the biometrics toggle on. A disabled state is never written back
            // here.
            updateToggleState(items.getBiometricsItem(), true)
        }
    }

    internal fun openBiometricsSettings() {
        model.authService.openBiometricSettings()
    }

    // update the global navigation when the settings screen is shown or disposed
    internal fun updateGlobalNavigation(isDisposing: Boolean) {
        log.d(LOG_TAG, "updating global navigation from private folder settings, isDisposing = $isDisposing")
        with(globalNavHelper) {
            // toggle bottom bar visibility
            updateBottomBarVisibility(isDisposing)

            // toggle contextual menu action visibility
            updateTopBarContextualMenuActionVisibility(isDisposing)

            // The same isDisposing flag is passed to both visibility updates. The title is
            // restored on dispose and set to the settings title on show.
            if (isDisposing) {
                restoreLastTitle()
            } else {
                updateTitle(R.string.private_folder_settings_screen_title, true)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init, so a cleared view model stops receiving preference
        // changes.
        preferencesEndPoint.sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    companion object {
        val LOG_TAG = "VzPrivateFolderSettingsViewModel"
    }
}
