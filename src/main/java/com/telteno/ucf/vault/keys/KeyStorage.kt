package com.telteno.ucf.vault.keys

import android.content.Context
import android.util.Base64
import androidx.biometric.BiometricManager
import com.telteno.ucf.identity.settings.VaultSettings
import com.telteno.ucf.vault.api.model.BiometricKey

/**
 * Keeps the master key for biometric unlock: encrypted with the cipher a biometric prompt unlocked,
 * stored in the vault settings.
 */
class KeyStorage(private val settings: VaultSettings) {

    /** Encrypts [masterKey] with the key's cipher and stores it with the cipher's IV. */
    fun store(key: BiometricKey, masterKey: String) {
        settings.encryptedMasterKey = key.cipher.doFinal(masterKey.toByteArray(Charsets.UTF_8))
        settings.iv = key.cipher.iv
    }

    /** Decrypts the stored master key with the key's cipher. */
    fun load(key: BiometricKey): String {
        val encrypted = settings.encryptedMasterKey ?: throw IllegalStateException("No master key stored for biometrics")
        return String(key.cipher.doFinal(encrypted), Charsets.UTF_8)
    }

    fun isStored(): Boolean = settings.encryptedMasterKey != null

    /** Forgets the stored master key. */
    fun clear() {
        settings.encryptedMasterKey = null
        settings.iv = null
    }

    /** Whether the device has strong biometrics enrolled. */
    fun isAvailable(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS

    /** The stored IV, Base64, for building the decryption cipher; null when nothing is stored. */
    fun ivBase64(): String? = settings.iv?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
}
