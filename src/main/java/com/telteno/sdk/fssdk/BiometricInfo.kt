/*
 * Pairs prompt settings with the host that a BiometricPrompt is built from, either a Fragment or a
 * FragmentActivity. Both subclasses expose the same promptInfo.
 */
package com.telteno.sdk.fssdk

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

sealed class BiometricInfo {
    abstract val promptInfo: BiometricPrompt.PromptInfo

    data class FragmentPrompt(
        val fragment: Fragment,
        override val promptInfo: BiometricPrompt.PromptInfo
    ) : BiometricInfo()

    data class ActivityPrompt(
        val activity: FragmentActivity,
        override val promptInfo: BiometricPrompt.PromptInfo
    ) : BiometricInfo()
}
