package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric

import android.content.Context

/**
 * Manage usage of device's biometrics services.
 */
interface BiometricAuthorization {

    /**
     * Returns true if device supports biometric login.
     */
    fun checkBiometricsSupported(context: Context): Boolean

    /**
     * Returns true if user already setup at least one biometric on the device.
     */
    fun checkBiometricsDataAvailable(context: Context): Boolean
}
