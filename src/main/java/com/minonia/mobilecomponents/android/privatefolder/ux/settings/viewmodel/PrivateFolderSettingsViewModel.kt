package com.minonia.mobilecomponents.android.privatefolder.ux.settings.viewmodel

import androidx.lifecycle.ViewModel

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthResponse
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthorizationException
import com.minonia.mobilecomponents.android.privatefolder.ux.R
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.data.PrivateFolderSettingsItem
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.data.SettingsActionType
import com.minonia.mobilecomponents.android.privatefolder.ux.settings.model.PrivateFolderSettingsModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Private folder settings view model.
 *
 * @property log The [Log] component used for logging events.
 * @property model The data model component.
 */
open class PrivateFolderSettingsViewModel @Inject constructor(
    private val log: Log,
    private val model: PrivateFolderSettingsModel
): ViewModel() {

    /**
     * Each flow starts at Unknown and only moves to a success response. Errors are logged but
     * never published, so observers see either Unknown or success.
     */
    private val authState = MutableStateFlow<AuthResponse>(AuthResponse.Unknown)
    private val authStatus: StateFlow<AuthResponse> = authState.asStateFlow()
    private val resetPinState = MutableStateFlow<AuthResponse>(AuthResponse.Unknown)
    private val resetPinStatus: StateFlow<AuthResponse> = resetPinState.asStateFlow()
    private val changeEmailState = MutableStateFlow<AuthResponse>(AuthResponse.Unknown)
    private val changeEmailStatus: StateFlow<AuthResponse> = changeEmailState.asStateFlow()

    /**
     * Get the default authorization status of the private folder.
     *
     * @return The current authorization status as a [StateFlow].
     * @see AuthResponse
     */
    fun getAuthStatus() = authStatus

    /**
     * Get the reset pin status of the private folder.
     *
     * @return The current reset pin status as a [StateFlow].
     */
    fun getResetPinStatus() = resetPinStatus

    /**
     * Get the change email status of the private folder.
     *
     * @return The current change email status as a [StateFlow].
     */
    fun getChangeEmailStatus() = changeEmailStatus

    /**
     * Reset the authorization status for the private folder to default value.
     */
    fun resetAuthState() {
        // Callers clear the success state after consuming it. Otherwise the collector would see
        // the same AuthSuccess again, and because a StateFlow skips equal values, a second success
        // would not be emitted anew.
        authState.value = AuthResponse.Unknown
        return
    }

    /**
     * Get a list of data objects for options that are used during the setup process.
     *
     * @return The list of option data items.
     */
    open fun getSettingsItems(): List<PrivateFolderSettingsItem> {
        // Items are built fresh on each call. The biometrics toggleState is a snapshot of the
        // model taken at this moment.
        val items = mutableListOf<PrivateFolderSettingsItem>()

        // Enable or disable biometrics
        items.add(
            PrivateFolderSettingsItem(
                titleResId = R.string.private_folder_settings_title_biometrics,
                titleTestTagResId = R.string.private_folder_settings_title_biometrics_test_tag,
                descriptionResId = R.string.private_folder_settings_description_biometrics,
                descriptionTestTagResId = R.string.private_folder_settings_description_biometrics_test_tag,
                actionTestTagResId = R.string.private_folder_settings_description_biometrics_toggle_test_tag,
                defaultActionState = model.isBiometricsEnabled(),
                actionType = SettingsActionType.Toggleable,
                onAction = { isChecked, item ->
                    handleBiometricsToggleAction(isChecked, item)
                }
            )
        )

        // Reset Pin
        items.add(
            PrivateFolderSettingsItem(
                titleResId = R.string.private_folder_settings_title_reset_pin,
                titleTestTagResId = R.string.private_folder_settings_title_reset_pin_test_tag,
                actionTestTagResId = R.string.private_folder_settings_title_reset_pin_button_test_tag,
                onAction = { _, _ ->
                    resetPin()
                }
            )
        )

        // Reset security questions
        items.add(
            PrivateFolderSettingsItem(
                titleResId = R.string.private_folder_settings_title_reset_security_questions,
                titleTestTagResId = R.string.private_folder_settings_title_reset_security_questions_test_tag,
                actionTestTagResId = R.string.private_folder_settings_title_reset_security_questions_button_test_tag,
                onAction = { _, _ ->
                    changeEmail()
                }
            )
        )

        return items
    }

    /**
     * Update toggle state for the private folder settings item
     *
     * @param item Settings item whose toggle state is updated.
     * @param enabled New toggle state.
     */
    fun updateToggleState(item: PrivateFolderSettingsItem, enabled: Boolean) {
        // This mutates the item in place. Holders of the same item instance see the new value.
        item.toggleState = enabled
    }

    /**
     * Logic to be applied to handle actions triggered when biometrics settings of the private folder is toggled
     *
     * @param isChecked Indicates whether biometrics is toggled on or off. True if biometrics is toggled on, false otherwise.
     * @param item Private folder settings item associated with this action.
     */
    open fun handleBiometricsToggleAction(isChecked: Boolean, item: PrivateFolderSettingsItem) {
        log.d(LOG_TAG, "handle biometrics toggle action")
        // The isChecked value is not used. The new state comes from model.toggleBiometrics() once
        // the Id3 login succeeds.
        doId3Login(item)
    }

    /**
     * Logic to be applied when an action disposes private folder settings
     *
     * @param isDisposing - whether the settings are being disposed.
     */
    internal fun handleDisposableAction(isDisposing: Boolean) {
        log.d(LOG_TAG, "handling disposable events")
    }

    /**
     * Exits the private settings screen
     *
     */
    internal open fun handleExit() {
        log.d(LOG_TAG, "exiting")
    }

    /**
     * Handles biometrics toggle action
     *
     * @param item - settings item that supports user action
     */
    fun doId3Login(item: PrivateFolderSettingsItem) {
        // Only AuthSuccess changes state here. Error and any other response leave authState and
        // the toggle as they were, so a failed or cancelled login leaves biometrics unchanged.
        val authHandler: (authResponse: AuthResponse, error: AuthorizationException?) -> Unit =
            { authResponse: AuthResponse, error: AuthorizationException? ->
                when (authResponse) {
                    // Biometrics are flipped only after authorization succeeds. The item's toggle
                    // is then re-read from the model rather than taken from the tapped value, so
                    // the UI shows the model's actual state.
                    AuthResponse.AuthSuccess -> {
                        model.toggleBiometrics()
                        authState.value = authResponse
                        updateToggleState(item, model.isBiometricsEnabled())
                    }
                    AuthResponse.Error -> {
                        log.e(LOG_TAG, "Id3 login before biometric toggle, failed with error code: ${error?.errorCode}")
                    }
                    else -> {
                        log.d(LOG_TAG, "Id3 biometric toggle flow auth response: ${authResponse}")
                    }
                }
            }

        // Execute authorization request
        model.authorize(true, authHandler)
    }

    /**
     * Resets pin for the private folder
     */
     internal fun resetPin(){
        val resetPinHandler: (authResponse: AuthResponse, error: AuthorizationException?) -> Unit =
            { authResponse: AuthResponse, error: AuthorizationException? ->
                when (authResponse) {
                    // Only ResetPinSuccess is published. Every other response is logged and
                    // resetPinState stays as it was.
                    AuthResponse.ResetPinSuccess -> {
                        resetPinState.value = authResponse
                    }
                    AuthResponse.Error -> {
                        log.e(LOG_TAG, "Id3 reset pin failed with error code: ${error?.errorCode}")
                    }
                    else -> {
                        log.d(LOG_TAG, "Id3 reset pin flow auth response: ${authResponse}")
                    }
                }
            }
        // Execute reset pin request
        model.resetPin(resetPinHandler)
    }

    /**
     * Resets the pin state for the private folder to default value.
     */
    fun resetPinState() {
        // This clears resetPinState, which is shared by resetPin() and
        // resetPinWithSecurityQuestions(). One call covers both flows.
        resetPinState.value = AuthResponse.Unknown
    }

    /**
     * Resets pin for the private folder using security questions.
     */
    fun resetPinWithSecurityQuestions () {
        val resetPinSecurityQuestionsHandler: (authResponse: AuthResponse, error: AuthorizationException?) -> Unit =
            { authResponse: AuthResponse, error: AuthorizationException? ->
                when (authResponse) {
                    // This writes into the same resetPinState as resetPin(). Observers of
                    // getResetPinStatus() must compare the value to tell which flow succeeded.
                    AuthResponse.ResetPinWithSecurityQuestionSuccess -> {
                        resetPinState.value = authResponse
                    }
                    AuthResponse.Error -> {
                        log.e(
                            LOG_TAG,
                            "Id3 reset pin with security questions failed with error code: ${error?.errorCode}"
                        )
                    }
                    else -> {
                        log.d(
                            LOG_TAG,
                            "Id3 reset pin with security questions  flow auth response: ${authResponse}"
                        )
                    }
                }
            }
        // Execute reset pin with security questions request
        model.resetPinWithSecurityQuestions(resetPinSecurityQuestionsHandler)
    }

    /**
     * Resets the security question state to default state.
     *
     */
    fun resetSecurityQuestionsState() {
        // This clears changeEmailState, the state published by changeEmail() for the security
        // questions item.
        changeEmailState.value = AuthResponse.Unknown
    }

    internal fun changeEmail() {
        model.changeEmail() { changeEmailResponse: AuthResponse, error: AuthorizationException? ->
            when (changeEmailResponse) {
                // Only ChangeEmailSuccess is published. An Error is logged with its error code
                // when an exception is given, and "null" is logged otherwise.
                AuthResponse.ChangeEmailSuccess -> {
                    changeEmailState.value = changeEmailResponse
                }

                AuthResponse.Error -> {
                    log.e(
                        LOG_TAG,
                        "Id3 reset security questions failed with error code: ${error?.errorCode}"
                    )
                }

                else -> {
                    log.d("${LOG_TAG}", "Id3 reset security questions flow auth response: ${changeEmailResponse}")
                }

            }
        }
    }

    companion object {
        val LOG_TAG = "PrivateFolderSettingsViewModel"
    }
}
