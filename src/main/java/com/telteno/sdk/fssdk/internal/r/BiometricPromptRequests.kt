/*
 * Converts the SDK's biometric prompt description into the vault's prompt request, keeping the
 * same activity or fragment and its prompt info.
 */
@file:JvmName("BiometricPromptRequests")

package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.ucf.vault.api.model.PromptRequest

fun BiometricInfo.toPromptRequest(): PromptRequest {
    return when (this) {
        is BiometricInfo.ActivityPrompt -> PromptRequest.ForActivity(this.activity, this.promptInfo)
        is BiometricInfo.FragmentPrompt -> PromptRequest.ForFragment(this.fragment, this.promptInfo)
    }
}
