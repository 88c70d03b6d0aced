/*
 * Encrypts strings with per-alias AES-GCM keys kept in the Android Keystore and stores the result
 * as Base64 in LocalDataStore under that same alias. Saving creates the key if needed and stores
 * the IV followed by the ciphertext. Reading splits that value and decrypts it with the same key.
 * Every error is logged and swallowed, so failure shows up only as an empty string or as nothing
 * being saved.
 */
package com.pelvatix.neon.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication

import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

import timber.log.Timber

class KeystoreHelper private constructor() {

    private val TAG = "KeystoreHelper"
    private val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply {
        load(null)
    }

    private fun generateKey(keyAlias: String) {
        try {
            // An existing key is kept, so repeated saves under one alias reuse it and earlier
            // stored values stay decryptable.
            if (!keyStore.containsAlias(keyAlias)) {
                val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
                val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build()

                keyGenerator.init(keyGenParameterSpec)
                keyGenerator.generateKey()
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e("Error in generatingKey - $e")
        }
    }

    suspend fun decryptAndGetString(keyAlias: String): String {
        try {
            val localDataStore = com.pelvatix.fintech.atomic.datastore.LocalDataStore.getInstance(NeonApplication.appContext)
            val data = localDataStore.getString(keyAlias)
            // A missing value and an empty one both read back as an empty string, which matches
            // how encryptAndSaveString stores empty input.
            if (data.isNullOrEmpty()) {
                return ""
            }

            // Stored value is the 12-byte GCM IV followed by the ciphertext
            val combined = Base64.decode(data, Base64.NO_WRAP)
            // A stored value shorter than 12 bytes makes copyOfRange throw, and the catch turns
            // that into an empty result.
            val iv = combined.copyOfRange(0, 12)
            val encryptedData = combined.copyOfRange(12, combined.size)

            // This path never creates a key, so an alias that has no key gives an empty string.
            val secretKey = keyStore.getKey(keyAlias, null) as? SecretKey ?: return ""

            val cipher = Cipher.getInstance(KEY_STORE_TRANSFORMATION)
            // The 128-bit tag length must match the one used in encryption; with the wrong key or
            // altered data, doFinal throws and the method returns an empty string.
            val spec = GCMParameterSpec(128, iv)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)

            val decryptedData = cipher.doFinal(encryptedData)
            return String(decryptedData, Charsets.UTF_8)
        } catch (e: Exception) {
            Timber.tag(TAG).e("Error in calling decryptAndGetString - $e")
        }
        return ""
    }

    suspend fun encryptAndSaveString(keyAlias: String, data: String) {
        try {
            generateKey(keyAlias)
            if (data.isEmpty()) {
                LocalDataStore.getInstance(NeonApplication.appContext).setString(keyAlias, "")
                return
            }

            val secretKey = keyStore.getKey(keyAlias, null) as? SecretKey ?: return

            val cipher = Cipher.getInstance(KEY_STORE_TRANSFORMATION)
            // No IV is passed, so the keystore picks a fresh random one on each call, and the
            // cipher exposes it on the next line.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)

            val iv = cipher.iv
            val encryptedData = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
            // For example, "hello" is 5 UTF-8 bytes, which gives 5 ciphertext bytes plus a 16-byte
            // tag, so combined holds 12 + 21 = 33 bytes before Base64.
            val combined = iv + encryptedData

            LocalDataStore.getInstance(NeonApplication.appContext).setString(keyAlias, Base64.encodeToString(combined, Base64.NO_WRAP))
        } catch (e: Exception) {
            Timber.tag(TAG).e("Error in calling encryptAndSaveString - $e")
        }
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val KEY_STORE_TRANSFORMATION = "AES/GCM/NoPadding"

        @Volatile
        private var instance: KeystoreHelper? = null

        fun getInstance(): KeystoreHelper {
            return instance ?: synchronized(this) {
                instance ?: KeystoreHelper().also { instance = it }
            }
        }
    }
}
