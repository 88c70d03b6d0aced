/*
 * Encrypts strings with an AES-GCM key kept under one alias in the Android KeyStore and
 * Base64-encodes the result. Encryption prepends a random 12-byte IV. Decryption tries that layout
 * first, then falls back to the constant FIXED_IV. The KeyStore is loaded lazily and cached, and
 * the key is generated on first use. On a key error during cipher setup, the key is deleted and
 * the setup retried once, which is recorded in shared preferences. After that, a feature flag
 * decides whether the error is thrown or null is returned.
 */
package com.minonia.android.encryption

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import com.minonia.android.encryption.featureflag.EncryptionConfigurable
import com.minonia.android.util.Log

import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.ProviderException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException

import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.inject.Inject

/**
 * Encryption Helper for Android Marshmallow 6.0+ and above using KeyStore
 * to get the key needed to encrypt/decrypt information
 */
@TargetApi(Build.VERSION_CODES.M)
class KeyStoreEncryption @Inject constructor(
    private val log: Log,
    private val context: Context,
    private val encryptionConfigurable: EncryptionConfigurable
) : Encryption {
    companion object {
        /**
         * This value is used only as the GCM tag length in bits. getAlgorithmParameterSpec sets no
         * key size.
         */
        const val AES_KEY_LENGTH = 128
        const val CHARSET_UTF8 = "UTF-8"

        private const val KEY_ALIAS = "data"
        private const val FIXED_IV = "abc123efg456"
        /**
         * decryptByteArray splits stored data at this length, so changing it breaks decryption of
         * data already written.
         */
        private const val GCM_IV_LENGTH = 12
        private const val AES_MODE = "AES/GCM/NoPadding"
        private const val AndroidKeyStore = "AndroidKeyStore"
        private const val LOG_TAG = "KeyStoreEncryption"
        const val PREF_KEY_KEYSTORE = "KeyStoreEncryption"
        const val PREF_KEY_KEYSTORE_REGENERATED = "pref_key_keystore_regenerated"
    }

    /**
     * getKeystoreInstance caches the KeyStore here. canRetryAfterInvalidKeyException resets it to
     * null to force a reload.
     */
    var keyStore: KeyStore? = null

    override fun encrypt(input: String?): String? {
        // Null and empty input are returned unchanged. A cipher setup that yields null makes the
        // result null.
        return if (input.isNullOrEmpty()) input else input.toByteArray(Charset.forName(CHARSET_UTF8))
            .let { encryptByteArray(it)?.let { encrypted -> Base64.encodeToString(encrypted, Base64.NO_PADDING) } }
    }

    override fun decrypt(encrypted: String?): String? {
        return if (encrypted.isNullOrEmpty()) encrypted else {
            try {
                // Any decode or decrypt exception is logged and turned into null, including a tag
                // mismatch on the fixed-IV path.
                val string = Base64.decode(encrypted, Base64.NO_PADDING)
                decryptByteArray(string)?.let { String(it, Charsets.UTF_8) }
            } catch (e: Exception) {
                log.e(LOG_TAG, "decrypt", e)
                null
            }
        }
    }

    internal fun encryptByteArray(input: ByteArray): ByteArray? {
        // A fresh IV is made for each call. The output is the IV, then the ciphertext and tag: for
        // example, 5 input bytes give 12 + 5 + 16 = 33 bytes.
        val iv = ByteArray(GCM_IV_LENGTH).also { SecureRandom().nextBytes(it) }
        val cipher = getCipher(Cipher.ENCRYPT_MODE, iv)
        return cipher?.doFinal(input)?.let { iv + it }
    }

    internal fun decryptByteArray(encrypted: ByteArray): ByteArray? {
        // Only input longer than 12 bytes can hold a leading IV. Shorter input, or input whose tag
        // fails to verify, is decrypted whole with FIXED_IV.
        if (encrypted.size > GCM_IV_LENGTH) {
            val cipher = getCipher(Cipher.DECRYPT_MODE, encrypted.copyOfRange(0, GCM_IV_LENGTH)) ?: return null
            try {
                return cipher.doFinal(encrypted, GCM_IV_LENGTH, encrypted.size - GCM_IV_LENGTH)
            } catch (e: AEADBadTagException) {
                // data written without a leading IV, decrypted below with the fixed IV
            }
        }
        val cipher = getCipher(Cipher.DECRYPT_MODE)
        return cipher?.doFinal(encrypted)
    }

    /**
     * Synchronized so that concurrent callers load the KeyStore only once. If loading fails, the
     * field stays null, so each call retries and then throws.
     */
    @Synchronized
    internal fun getKeystoreInstance(): KeyStore {
        if (keyStore == null) {
            keyStore = initializeKeyStore()
        }
        return keyStore ?: throw IllegalStateException("no android key store")
    }

    /**
     * Generates the key only when the alias is absent. A ProviderException propagates to the
     * caller, while any other failure is logged and returns null.
     */
    internal fun initializeKeyStore(): KeyStore? {
        try {
            return createKeyStoreInstance()
                .apply {
                    load(null)
                    if (!containsAlias(KEY_ALIAS)) {
                        getKeyGenerator()
                            .run {
                                init(getAlgorithmParameterSpec())
                                generateKey()
                            }
                    }
                }
        } catch (e: ProviderException) {
            throw e
        } catch (e: Exception) {
            log.e(LOG_TAG, "getAndroidKeyStore", e)
            return null
        }
    }

    internal fun createKeyStoreInstance(): KeyStore = KeyStore.getInstance(AndroidKeyStore)

    internal open fun getKeyGenerator(): KeyGenerator =
        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, AndroidKeyStore)

    /**
     * Turning off randomized encryption lets encryptByteArray supply its own IV for encryption,
     * which the KeyStore would otherwise reject.
     */
    internal fun getAlgorithmParameterSpec(): KeyGenParameterSpec =
        KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setRandomizedEncryptionRequired(false)
            .build()

    open fun getCipher(mode: Int): Cipher? =
        getCipher(mode, FIXED_IV.toByteArray(Charset.forName(CHARSET_UTF8)))

    @Suppress("TooGenericExceptionCaught")
    private fun getCipher(mode: Int, iv: ByteArray): Cipher? =
        getCipherInstance().apply {
            val spec = GCMParameterSpec(AES_KEY_LENGTH, iv)
            try {
                init(
                    mode,
                    getKeystoreInstance().getKey(KEY_ALIAS, getPassword()),
                    spec
                )
            } catch (e: Exception) {
                log.e(LOG_TAG, "encryptByteArray(): ${e.javaClass.name}: $e")
                when (e) {
                    is InvalidKeyException,
                    is UnrecoverableKeyException,
                    is ProviderException -> {
                        // The retry calls getKeystoreInstance again, which reloads the store and
                        // regenerates the key. An exception from this second init is not caught
                        // here.
                        if (canRetryAfterInvalidKeyException()) {
                            init(
                                mode,
                                getKeystoreInstance().getKey(KEY_ALIAS, getPassword()),
                                spec
                            )
                        } else {
                            // Once the single retry is used up, a disabled flag rethrows the
                            // original exception and an enabled flag returns null.
                            if (encryptionConfigurable.isKeystoreExceptionHandlingEnabled().not()) {
                                throw e
                            } else {
                                return null
                            }
                        }
                    }
                }
            }
        }

    internal open fun getCipherInstance(): Cipher = Cipher.getInstance(AES_MODE)

    internal open fun getPassword(): CharArray? = null

    fun getSharedPreferences(): SharedPreferences =
        context.getSharedPreferences(PREF_KEY_KEYSTORE, Context.MODE_PRIVATE)

    /**
     * After key regeneration we want to allow only one retry
     **/
    fun canRetryAfterInvalidKeyException(): Boolean {
        log.e(
            LOG_TAG,
            "canRetryAfterInvalidKeyException(): ${isKeyRegenerated()}"
        )
        // The flag is persisted and nothing here clears it. So the first failure deletes the key
        // and returns true, and every later call returns false.
        return if (isKeyRegenerated()) {
            false
        } else {
            // The entry is deleted only if the KeyStore is cached. Clearing the field makes the
            // next access reload the store.
            keyStore?.deleteEntry(KEY_ALIAS)
            keyStore = null
            saveKeyRegenerated()
            true
        }
    }
    fun isKeyRegenerated(): Boolean =
        getSharedPreferences().getBoolean(PREF_KEY_KEYSTORE_REGENERATED, false)

    /**
     * apply writes to disk asynchronously, but isKeyRegenerated sees the new value at once.
     */
    fun saveKeyRegenerated() =
        getSharedPreferences().edit().putBoolean(PREF_KEY_KEYSTORE_REGENERATED, true).apply()
}
