/*
 * Decides how a device-owner check proceeds and reports its outcome to one stored listener.
 * triggerAuthentication and checkDeviceSecurity store the listener, then either answer at once
 * from the keyguard and biometric state or start UserValidationActivity, which later calls back
 * into onValidationSuccess, onValidationCancelled or triggerFallBackAuth. Each outcome method
 * notifies the stored listener and then clears it, so further outcome calls reach nobody until a
 * new request stores another listener. The isBiometricActivityLaunched flag stops a second
 * activity from starting while one is pending, and most outcome methods reset it.
 */
package com.minonia.android.uservalidation

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent

import androidx.biometric.BiometricManager

import com.minonia.android.uservalidation.view.UserValidationActivity

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance is needed because the activity reports back through its injected
 * UserValidationManager, which the module binds to this class, and the listener and launch flag
 * live here.
 */
@Singleton
class UserValidationManagerImpl @Inject constructor() : UserValidationManager {

    var userValidationListener: UserValidationListener? = null
    /**
     * Set when the activity is started. It is reset by onValidationSuccess, onValidationCancelled
     * and triggerFallBackAuth, but not by onDeviceSecurityNotSetup.
     */
    var isBiometricActivityLaunched = false

    override fun triggerAuthentication(
        context: Context,
        userValidationListener: UserValidationListener,
        autoFallback: Boolean
    ) {
        this.userValidationListener = userValidationListener
        if (isDeviceSecure(context)) {
            // With autoFallback false and no enrolled biometrics, the request ends at once with
            // onDeviceAuthFallback and no activity is shown. With autoFallback true the activity
            // is always started, since its prompt can accept the device credential.
            if (!autoFallback && !checkBiometricDataAvailable(context)) {
                // A biometric request is made but biometric is not setup, fall back
                triggerFallBackAuth()
            } else {
                startUserValidationActivity(context, autoFallback)
            }
        } else {
            onDeviceSecurityNotSetup()
        }
    }

    override fun triggerFallBackAuth() {
        userValidationListener?.onDeviceAuthFallback()
        isBiometricActivityLaunched = false
        userValidationListener = null
    }

    /**
     * Checks if the device is secured
     * @param context
     * @return true if security is turned on for the device
     */
    fun isDeviceSecure(context: Context): Boolean {
        val keyguardManager = context
            .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isKeyguardSecure
    }

    fun getBiometricManagerInstance(context: Context): BiometricManager {
        return BiometricManager.from(context)
    }

    fun onDeviceSecurityNotSetup() {
        userValidationListener?.onDeviceAuthNotSetup()
        userValidationListener = null
    }

    override fun checkDeviceSecurity(
        context: Context,
        userValidationListener: UserValidationListener
    ) {
        this.userValidationListener = userValidationListener
        if (isDeviceSecure(context)) {
            onValidationSuccess()
        } else {
            onDeviceSecurityNotSetup()
        }
    }

    /**
     * Only BIOMETRIC_SUCCESS counts here, whereas checkBiometricsSupported also accepts
     * BIOMETRIC_ERROR_NONE_ENROLLED.
     */
    override fun checkBiometricDataAvailable(context: Context): Boolean {
        return getBiometricManagerInstance(context)
            .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    override fun checkBiometricsSupported(context: Context): Boolean {
        val canAuthenticate = getBiometricManagerInstance(context).canAuthenticate()
        return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS ||
            canAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    }

    override fun onValidationCancelled() {
        userValidationListener?.onDeviceAuthCancelled()
        userValidationListener = null
        isBiometricActivityLaunched = false
    }

    override fun onValidationSuccess() {
        userValidationListener?.onDeviceAuthSuccess()
        userValidationListener = null
        isBiometricActivityLaunched = false
    }

    /**
     * While a launch is pending this does nothing, so a newly stored listener receives the outcome
     * of the activity that is already running.
     */
    internal fun startUserValidationActivity(context: Context, autoFallback: Boolean) {
        if (!isBiometricActivityLaunched) {
            isBiometricActivityLaunched = true
            val intent = Intent(context, UserValidationActivity::class.java)
            intent.putExtra(AUTO_FALLBACK, autoFallback)
            // Needed to start an activity from a context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    companion object {
        const val AUTO_FALLBACK = "auto_fallback"
    }
}
