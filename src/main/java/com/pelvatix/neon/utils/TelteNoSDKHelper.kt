package com.pelvatix.neon.utils

import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt.PromptInfo
import androidx.fragment.app.FragmentActivity
import com.telteno.sdk.fssdk.BiometricInfo
import com.pelvatix.neon.R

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
