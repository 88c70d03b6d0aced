package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3

import android.content.Context

/**
 * Service to manage settings and fulfill type of authorization requirement.
 */
interface Id3AuthorizationService {

    /** Returns true if device supports Biometric Authentication. */
    fun isBiometricSupported(): Boolean

    /** Returns true if the user already setup Biometric Authentication on the device. */
    fun isBiometricDataAvailable(): Boolean

    /** Returns true if ID3 (PIN) authorization is used instead of biometrics. */
    fun isId3AuthEnabled(context: Context): Boolean

    /** Un-enable biometric authorization for accessing private folder. */
    fun disableBiometricAuthorization()

    /** Enable biometric authorization for accessing private folder. */
    fun enableBiometricAuthorization()

    /** Open biometric settings where user can setup their biometric. */
    fun openBiometricSettings()
}
