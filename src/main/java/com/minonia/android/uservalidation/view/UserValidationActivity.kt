/*
 * Hosts the biometric prompt for one validation request and turns its result into calls on the
 * shared UserValidationManager. onCreate injects, then shows a prompt configured from the
 * auto_fallback extra. The callback maps success, cancellation, lockout and missing-biometric
 * errors onto onValidationSuccess, onValidationCancelled or triggerFallBackAuth, then closes the
 * activity. When auto-fallback is on and biometrics are unusable, it opens the system credential
 * screen and reports success from onActivityResult. Transitions are set to none, so only the
 * prompt is visible.
 */
package com.minonia.android.uservalidation.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.minonia.android.common.injection.InjectionWrapper
import com.minonia.android.uservalidation.R
import com.minonia.android.uservalidation.UserValidationManager
import com.minonia.android.uservalidation.UserValidationManagerImpl
import com.minonia.android.util.Log

import java.util.concurrent.Executor

import javax.inject.Inject

class UserValidationActivity : FragmentActivity() {

    var launchDeviceCredential = false

    @Inject
    lateinit var userValidationManager: UserValidationManager

    @Inject
    lateinit var log: Log

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because log and userValidationManager are lateinit and would throw
        // if read before it.
        inject()
        log.d(LOG_TAG, "onCreate")
        superOnCreateUserValidationActivity(savedInstanceState)
        this.setContentView(R.layout.activity_main)
        overridePendingTransition(0, 0)
        launchBiometricPrompt()
    }

    internal fun superOnCreateUserValidationActivity(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun inject() {
        InjectionWrapper.inject(this)
    }

    internal fun launchBiometricPrompt() {
        log.d(LOG_TAG, "Launching Device BiometricPrompt")
        // Defaults to true when the extra is absent, so such a launch allows the device
        // credential.
        val autoFallback = intent.getBooleanExtra(UserValidationManagerImpl.AUTO_FALLBACK, true)
        val promptBuilder = biometricBuilder
            .setTitle(getString(R.string.auth_prompt_title))
            .setDescription(getString(R.string.auth_prompt_description))
        // With auto-fallback the prompt offers the device credential and carries no negative
        // button. Without it, the credential is disallowed and a negative button is required, and
        // a press on it arrives as ERROR_NEGATIVE_BUTTON.
        val promptInfo =
            if (autoFallback) {
                promptBuilder.setDeviceCredentialAllowed(true)
            } else {
                promptBuilder
                    .setDeviceCredentialAllowed(false)
                    .setNegativeButtonText(getString(R.string.auth_prompt_button_text))
            }.build()
        biometricPromptObject.authenticate(promptInfo)
    }

    fun launchDeviceCredentialActivity() {
        log.d(LOG_TAG, "Launching Device Credential Activity")
        // Keeps later generic errors from the dismissed prompt from closing the activity before
        // the credential result reaches onActivityResult.
        launchDeviceCredential = true
        val intent = (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).createConfirmDeviceCredentialIntent(null, null)
        this.startActivityForResult(intent, LOCK_REQUEST_CODE)
    }

    internal val authenticationCallback get() =
        object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                val autoFallback = intent.getBooleanExtra(UserValidationManagerImpl.AUTO_FALLBACK, true)
                log.d(LOG_TAG, "onAuthenticationError errorCode = $errorCode, errorString = $errString")
                // Example: with autoFallback false, ERROR_NO_BIOMETRICS calls triggerFallBackAuth,
                // so the listener gets onDeviceAuthFallback and then the activity closes.
                when (errorCode) {
                    BiometricPrompt.ERROR_HW_UNAVAILABLE, BiometricPrompt.ERROR_NO_BIOMETRICS, BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                        if (autoFallback) {
                            // either no biometrics or no usable biometric hardware. fallback to
                            // display system device credential screen
                            launchDeviceCredentialActivity()
                        } else {
                            // Biometric data is not setup even if hardware is available
                            userValidationManager.triggerFallBackAuth()
                            finishActivity()
                        }
                    }
                    // Lockout reports fallback whatever autoFallback is.
                    BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                        // too many failed attempts, fall back
                        finishActivity()
                        userValidationManager.triggerFallBackAuth()
                    }
                    BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                        finishActivity()
                        // user clicked cancel or went to background or clicked on
                        // button set under setNegativeButtonText()
                        userValidationManager.onValidationCancelled()
                    }
                    else ->
                        if (!launchDeviceCredential) {
                            // Other error codes report nothing to the manager. The activity stays
                            // open only while the credential screen started above is pending.
                            finishActivity()
                        }
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                userValidationManager.onValidationSuccess()
                finishActivity()
            }

            // A rejected attempt is not final, because the prompt stays up for retries, so no
            // outcome is reported.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                log.e(LOG_TAG, "onAuthenticationFailed")
            }
        }

    internal fun finishActivity() {
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * These are getters, so each access builds a new builder, prompt and executor. Callbacks run
     * on the main thread.
     */
    val biometricBuilder: BiometricPrompt.PromptInfo.Builder get() = BiometricPrompt.PromptInfo.Builder()

    val biometricPromptObject: BiometricPrompt get() = BiometricPrompt(this, executor, authenticationCallback)

    val executor: Executor get() = ContextCompat.getMainExecutor(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log.d(LOG_TAG, "onActivityResult requestCode = $requestCode, resultCode = $resultCode")
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Results other than RESULT_OK report nothing to the manager, and the activity closes
            // in every case.
            LOCK_REQUEST_CODE ->
                if (Activity.RESULT_OK == resultCode) {
                    userValidationManager.onValidationSuccess()
                }
        }
        finishActivity()
    }

    companion object {
        internal val LOG_TAG = "UserValidationActivity"
        /**
         * Matched in onActivityResult to recognise the credential screen's result.
         */
        const val LOCK_REQUEST_CODE = 11
        const val BIOMETRIC_AUTH_CANCELLED = 13
        const val BIOMETRIC_IRISES_NOT_FOUND = 15
    }
}
