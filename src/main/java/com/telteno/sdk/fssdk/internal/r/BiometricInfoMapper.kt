/*
 * Rewraps the SDK's biometric prompt choice as the vault's prompt request.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.ucf.vault.domain.model.BiometricPromptRequest

/** The SDK's [BiometricInfo] as the vault's [BiometricPromptRequest]. */
internal object BiometricInfoMapper {
    /**
     * The host activity or fragment and its prompt info pass through unchanged, and authenticate
     * later builds the BiometricPrompt from that host.
     */
    fun toInternal(info: BiometricInfo): BiometricPromptRequest = when (info) {
        is BiometricInfo.ActivityPrompt -> BiometricPromptRequest.ActivityPrompt(info.activity, info.promptInfo)
        is BiometricInfo.FragmentPrompt -> BiometricPromptRequest.FragmentPrompt(info.fragment, info.promptInfo)
    }
}
