/*
 * Backs the private folder settings screen: authorization flows (sign-in, email change, PIN reset
 * by either route) are logged and then handed on to privateFolderService.authorization with the
 * caller's callback, while biometric state is read from authService and the stored
 * preferred-authorization value. Biometrics count as enabled only when all three checks pass, and
 * toggleBiometrics uses that same combined check to decide which way to switch.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.settings.model

import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthResponse
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthorizationException
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import javax.inject.Inject

open class PrivateFolderSettingsModel @Inject constructor(
    private val log: Log,
    val authService: Id3AuthorizationService,
    private val preferenceManager: PreferenceManager,
    private val privateFolderService: PrivateFolderService,
) {
    internal fun authorize(
        forceId3Auth: Boolean,
        callback: ((AuthResponse, AuthorizationException?) -> Unit),
    ) {
        log.d(LOG_TAG, "logging in to Id3 before biometric toggling")
        // The callback receives an AuthResponse and, on failure, an AuthorizationException; the
        // exception is nullable, so callers must check whether one arrived.
        privateFolderService.authorization.authorize(forceId3Auth, callback)
    }

    internal fun changeEmail(callback: ((AuthResponse, AuthorizationException?) -> Unit)) {
        log.d(LOG_TAG, "Change Email Address")
        privateFolderService.authorization.changeEmail(callback)
    }

    /**
     * Only the exact stored value "biometric" yields true; any other value, including null, yields
     * false.
     */
    fun isBiometricPreferredForAuth(): Boolean =
        "biometric" == preferenceManager.privateFolderPreferredAuthorization

    /**
     * The checks short-circuit left to right, so the preference and biometric data are not queried
     * when the device reports no biometric support.
     */
    fun isBiometricsEnabled(): Boolean =
        authService.isBiometricSupported() && isBiometricPreferredForAuth() && authService.isBiometricDataAvailable()

    internal fun resetPin(callback: ((AuthResponse, AuthorizationException?) -> Unit)) {
        log.d(LOG_TAG, "resetting pin")
        privateFolderService.authorization.resetPin(callback)
    }

    fun resetPinWithSecurityQuestions(callback: ((AuthResponse, AuthorizationException?) -> Unit)) {
        log.d(LOG_TAG, "resetting pin with security question")
        privateFolderService.authorization.resetPinWithSecurityQuestions(callback)
    }

    fun toggleBiometrics() {
        // Any false part of isBiometricsEnabled, such as a missing preference, leads to the enable
        // call rather than disable.
        if (isBiometricsEnabled()) authService.disableBiometricAuthorization() else authService.enableBiometricAuthorization()
    }

    companion object {
        /**
         * Because the class is open, subclasses still log under this class's simple name.
         */
        val LOG_TAG = PrivateFolderSettingsModel::class.java.simpleName
    }
}
