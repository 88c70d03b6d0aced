/*
 * Answers biometric capability checks by passing each call and its context straight to the
 * injected UserValidationManager. It adds no logic or state of its own, so results are exactly the
 * delegate's.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.biometric

import android.content.Context
import com.minonia.android.uservalidation.UserValidationManager
import javax.inject.Inject

class BiometricAuthorizationImpl @Inject constructor(
    private val userValidationManager: UserValidationManager
) : BiometricAuthorization {

    override fun checkBiometricsSupported(context: Context): Boolean =
        userValidationManager.checkBiometricsSupported(context)

    override fun checkBiometricsDataAvailable(context: Context): Boolean =
        userValidationManager.checkBiometricDataAvailable(context)
}
