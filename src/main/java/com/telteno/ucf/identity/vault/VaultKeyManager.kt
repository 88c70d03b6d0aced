/*
 * Protects a master key string with an AES-256/GCM key kept in the Android Keystore under a fixed
 * alias, while the ciphertext and IV are kept in VaultSettings. To store, call
 * cipherForEncryption, which replaces the keystore key and saves a fresh IV, then call
 * storeMasterKey with that cipher. To read, call cipherForDecryption, which rebuilds a cipher from
 * the saved IV, then call unlockMasterKey. Because the key requires user authentication, each
 * cipher must be authorized before doFinal.
 */
package com.telteno.ucf.identity.vault

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.telteno.ucf.identity.settings.VaultSettings
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class VaultKeyManager(private val storage: VaultSettings) {

    companion object {
        private const val KEYSTORE_ID = "AndroidKeyStore"
        private const val VAULT_KEY_ALIAS = "VaultMasterKey"
        /**
         * Must agree with the block mode and padding in buildKeySpec, since the keystore key is
         * limited to them.
         */
        private const val AES_TRANSFORMATION = "${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_GCM}/${KeyProperties.ENCRYPTION_PADDING_NONE}"
    }

    fun storeMasterKey(masterKey: String, cipher: Cipher) {
        // toByteArray encodes as UTF-8, which matches the decode in unlockMasterKey.
        val encryptedMasterKey = cipher.doFinal(masterKey.toByteArray())
        storage.encryptedMasterKey = encryptedMasterKey
    }

    fun unlockMasterKey(cipher: Cipher): String {
        val encryptedMasterKey = storage.encryptedMasterKey ?: run {
            // Clearing first drops the keystore key and any stale IV, so a missing ciphertext
            // leaves the vault fully empty.
            clearMasterKey()
            throw VaultError.KeyNotStored(
                "No encrypted master key stored. Please make sure 'storeMasterKey' is called successfully before unlocking the vault using biometric authentication."
            )
        }

        // GCM checks its tag here, so a wrong key, IV or ciphertext throws instead of returning
        // garbage.
        val unlockedMasterKey = cipher.doFinal(encryptedMasterKey)
        return unlockedMasterKey.toString(Charsets.UTF_8)
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        CertificateException::class,
        NoSuchPaddingException::class
    )
    fun cipherForEncryption(): Cipher {
        // Any existing key is deleted first, so ciphertext stored under the old key can no longer
        // be decrypted after this call.
        KeyStore.getInstance(KEYSTORE_ID).apply {
            load(null)
            if (getKey(VAULT_KEY_ALIAS, null) != null) {
                deleteEntry(VAULT_KEY_ALIAS)
            }
        }

        val aesKeyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_ID)
        aesKeyGen.init(buildKeySpec())
        val aesSecretKey = aesKeyGen.generateKey()

        val cipher = Cipher.getInstance(AES_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, aesSecretKey)

        // The IV is chosen by cipher init and must be kept, since cipherForDecryption needs it.
        storage.iv = cipher.iv

        return cipher
    }

    fun clearMasterKey() {
        KeyStore.getInstance(KEYSTORE_ID).apply {
            load(null)
            if (getKey(VAULT_KEY_ALIAS, null) != null) {
                deleteEntry(VAULT_KEY_ALIAS)
            }
        }

        storage.iv = null
        storage.encryptedMasterKey = null
    }

    fun cipherForDecryption(): Cipher {
        val iv = storage.iv ?: throw VaultError.KeyNotStored(
            "No AES IV stored in settings. Make sure to encrypt your data with the cipher returned" +
                    "by 'cipherForEncryption'."
        )

        val keyStore = KeyStore.getInstance(KEYSTORE_ID).apply { load(null) }
        var aesSecretKey = keyStore.getKey(VAULT_KEY_ALIAS, null) as SecretKey?

        if (aesSecretKey == null) {
            val aesKeyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_ID)
            aesKeyGen.init(buildKeySpec())
            aesSecretKey = aesKeyGen.generateKey()
        }

        val aesCipher = Cipher.getInstance(AES_TRANSFORMATION)
        // The 128-bit tag length and the saved IV must match those of the encrypting cipher.
        aesCipher.init(Cipher.DECRYPT_MODE, aesSecretKey, GCMParameterSpec(128, iv))

        return aesCipher
    }

    private fun buildKeySpec(): KeyGenParameterSpec {
        return KeyGenParameterSpec.Builder(
            VAULT_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            setKeySize(256)
            // A key that needs user authentication leaves the cipher unusable until the user
            // authenticates for it.
            setUserAuthenticationRequired(true)
        }.build()
    }
}
