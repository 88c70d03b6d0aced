package com.telteno.ucf.autofill.auth

import android.util.Base64
import com.telteno.ucf.autofill.domain.model.BiometricUnlockData

/** Decrypts the master key that was stored for a biometric unlock, with the unlocked cipher. */
internal class BiometricKeyDecryptor(private val unlockData: BiometricUnlockData) {
    fun decryptMasterKey(): String {
        val encrypted = Base64.decode(unlockData.encryptedMasterKey, Base64.NO_WRAP)
        return String(unlockData.cipher.doFinal(encrypted), Charsets.UTF_8)
    }
}
