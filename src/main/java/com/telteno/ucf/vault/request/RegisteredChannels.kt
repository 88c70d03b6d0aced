package com.telteno.ucf.vault.request

import com.telteno.ucf.vault.domain.model.BiometricPromptRequest

/** A request of the vault's biometrics service: store [masterKey] for the unlock behind the biometric [prompt]. */
class RegisteredChannels(private val prompt: BiometricPromptRequest, private val masterKey: String) {
    fun prompt(): BiometricPromptRequest = prompt
    fun masterKey(): String = masterKey
}
