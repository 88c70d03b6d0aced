package com.minonia.android.uservalidation

import android.content.Context

/**
 * Entry point for device-owner checks; results arrive on the listener passed in, not as return
 * values, except for the two boolean biometric checks.
 */
interface UserValidationManager {
    /**
     * Trigger device authentication
     *
     * @param context [Context] for which authentication needs to be
     * carried out
     * @param userValidationListener [UserValidationListener] which would be notified of
     * the status of user authentication
     * @param autoFallback If true, if biometrics are not setup or there was failure
     * fetching data, auto fallback to display the system
     * device credential screen.
     * If false, will show device credential acceptance
     * screen and a button to allow the user to cancel.
     */
    fun triggerAuthentication(
        context: Context,
        userValidationListener: UserValidationListener,
        autoFallback: Boolean
    )

    /**
     * Performs simple check to see if the device is secured.
     * This can be used before triggering biometrics via [triggerAuthentication]
     * to see if fallback to device credential acceptance
     * screen will be triggered
     */
    fun checkDeviceSecurity(context: Context, userValidationListener: UserValidationListener)

    /**
     * This can be used before triggering biometrics via [triggerAuthentication]
     * to check if biometrics data is set-up
     */
    fun checkBiometricDataAvailable(context: Context): Boolean

    /**
     * This can be used before triggering biometrics via [triggerAuthentication]
     * to check if biometrics data is set-up and the biometric can be used
     * @see androidx.biometric.BiometricManager.canAuthenticate
     */
    fun checkBiometricsSupported(context: Context): Boolean

    /**
     * This can be used to trigger the Callback when biometrics is aborted while in between
     */
    fun onValidationCancelled()

    /**
     * This can be used to trigger the Callback when biometrics is successful while in between
     */
    fun onValidationSuccess()

    /**
     * This can be used to trigger the Callback when biometrics fail and a fallback is expected
     */
    fun triggerFallBackAuth()
}
