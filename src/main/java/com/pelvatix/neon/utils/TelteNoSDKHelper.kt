package com.pelvatix.neon.utils

import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.fragment.app.FragmentActivity
import com.telteno.sdk.fssdk.BiometricInfo
import com.pelvatix.neon.R
import android.content.Context
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber

fun getRegisterBiometricPrompt(activity: FragmentActivity): BiometricInfo.ActivityPrompt {
    // From API 30 the authenticators are pinned to strong biometrics; older versions use the
    // builder default.
    val promptInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        PromptInfo.Builder()
            .setTitle(activity.resources.getString(R.string.enable_biometrics))
            .setSubtitle(activity.resources.getString(R.string.enable_biometrics_for_vault))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .setNegativeButtonText(activity.resources.getString(R.string.cancel))
            .build()
        /* DEVICE_CREDENTIAL cannot be combined with setNegativeButtonText(),
            / so only strong biometrics are allowed here
         */
    } else {
        PromptInfo.Builder()
            .setTitle(activity.resources.getString(R.string.enable_biometrics))
            .setSubtitle(activity.resources.getString(R.string.enable_biometrics_for_vault))
            .setNegativeButtonText(activity.resources.getString(R.string.cancel))
            .build()
    }

    // The prompt is bound to this activity, so it should be built with the activity that will show
    // it.
    return BiometricInfo.ActivityPrompt(activity, promptInfo)
}

/**
 * Below API 30 the title uses R.string.unlock instead of R.string.unlock_vault.
 */
fun getUnlockBiometricInfo(activity: FragmentActivity): BiometricInfo {
    val promptInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        PromptInfo.Builder()
            .setTitle(activity.resources.getString(R.string.unlock_vault))
            .setSubtitle(activity.resources.getString(R.string.unlock_vault_with_biometrics))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .setNegativeButtonText(activity.resources.getString(R.string.cancel))
            .build()
        /* DEVICE_CREDENTIAL cannot be combined with setNegativeButtonText(),
            / so only strong biometrics are allowed here
         */
    } else {
        PromptInfo.Builder()
            .setTitle(activity.resources.getString(R.string.unlock))
            .setSubtitle(activity.resources.getString(R.string.unlock_vault_with_biometrics))
            .setNegativeButtonText(activity.resources.getString(R.string.cancel))
            .build()
    }

    return BiometricInfo.ActivityPrompt(
        activity,
        promptInfo
    )
}

/**
 * Access to the password-manager SDK for the app shell: activation, vault presence and biometrics.
 */
class TelteNoSDKHelper private constructor() {

    private val unifiedIdentitySecureImpl: UnifiedIdentitySecureImpl
        get() = UnifiedIdentitySecureImpl.getInstance()

    /** Activates the SDK with the activation id; true when the SDK reports success. */
    suspend fun activateTelteNoSDK(context: Context, activationID: String): Boolean {
        return try {
            val result = unifiedIdentitySecureImpl.activateSdk(context, activationID).first { it !is UnifiedIdentitySecureResult.Loading }
            result is UnifiedIdentitySecureResult.Success<*>
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "activateTelteNoSDK")
            false
        }
    }

    /** True when a vault exists on this device. */
    suspend fun doesVaultExist(context: Context): Boolean {
        val exists = CompletableDeferred<Boolean>()
        unifiedIdentitySecureImpl.doesVaultExists(context) { result ->
            exists.complete((result as? UnifiedIdentitySecureResult.Success<*>)?.data as? Boolean ?: false)
        }
        return exists.await()
    }

    /** True when the device has strong biometrics set up. */
    fun canUseBiometrics(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS

    /** True when biometrics are registered in the vault. */
    suspend fun isBiometricsRegistered(context: Context): Boolean {
        val registered = CompletableDeferred<Boolean>()
        unifiedIdentitySecureImpl.isBiometricsRegistered(context) { result ->
            registered.complete((result as? UnifiedIdentitySecureResult.Success<*>)?.data as? Boolean ?: false)
        }
        return registered.await()
    }

    /** Unlocks the vault with the master key; true when the SDK reports success. */
    suspend fun unlockVaultUsingMasterKey(context: Context, masterKey: String): Boolean {
        val unlocked = CompletableDeferred<Boolean>()
        unifiedIdentitySecureImpl.unlockVaultUsingMasterKey(context, masterKey) { result ->
            if (result !is UnifiedIdentitySecureResult.Loading) {
                unlocked.complete(result is UnifiedIdentitySecureResult.Success<*>)
            }
        }
        return unlocked.await()
    }

    /**
     * Registers biometric unlock for the vault with the register prompt shown on the activity;
     * true when the SDK reports success. Without an activity nothing is registered.
     */
    suspend fun registerBiometrics(context: Context, masterKey: String): Boolean {
        val activity = context as? FragmentActivity ?: return false
        val registered = CompletableDeferred<Boolean>()
        unifiedIdentitySecureImpl.registerBiometricAuthentication(
            context,
            masterKey,
            getRegisterBiometricPrompt(activity)
        ) { result ->
            if (result !is UnifiedIdentitySecureResult.Loading) {
                registered.complete(result is UnifiedIdentitySecureResult.Success<*>)
            }
        }
        return registered.await()
    }

    companion object {
        private const val TAG = "TelteNoSDKHelper"

        @Volatile
        private var instance: TelteNoSDKHelper? = null

        fun getInstance(): TelteNoSDKHelper =
            instance ?: synchronized(this) { instance ?: TelteNoSDKHelper().also { instance = it } }
    }
}
