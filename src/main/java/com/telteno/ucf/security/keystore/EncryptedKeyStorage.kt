package com.telteno.ucf.security.keystore

import android.content.Context
import com.telteno.common.storage.EncryptedStorage

import java.util.Base64

/**
 * Stores the IV and the encrypted master key used to encrypt the storage itself.
 * This is an extension of [com.telteno.common.storage.EncryptedStorage] which does the actual
 * handling of encrypting/decrypting the storage. Values are kept Base64-encoded; an empty
 * value stands for a missing one.
 *
 * @param context the application context
 */
class EncryptedKeyStorage(context: Context) : EncryptedStorage<KeyStorage.KeyType>(context,
    ENCRYPTED_STORAGE_IDENTIFIER
), KeyStorage {

    override var iv: ByteArray?
        get() = this[KeyStorage.KeyType.IV]?.let {
            // An empty string is what a null assignment writes, so it reads back as null rather
            // than as an empty array.
            if (it.isEmpty()) {
                null
            } else {
                Base64.getDecoder().decode(it)
            }
        }
        set(value) {
            // Null is stored as an empty string, which the getter turns back into null.
            if (value == null) {
                this[KeyStorage.KeyType.IV] = ""
            } else {
                val encodedString = Base64.getEncoder().encodeToString(value)
                this[KeyStorage.KeyType.IV] = encodedString
            }
        }

    override var encryptedMasterKey: ByteArray?
        get() = this[KeyStorage.KeyType.ENCRYPTED_MASTER_KEY]?.let {
            // An empty string marks a cleared key and reads back as null, matching the setter
            // below.
            if (it.isEmpty()) {
                null
            } else {
                Base64.getDecoder().decode(it)
            }
        }
        set(value) {
            // Clearing writes an empty string, which is distinct from the entry never having been
            // set.
            if (value == null) {
                this[KeyStorage.KeyType.ENCRYPTED_MASTER_KEY] = ""
            } else {
                val encodedString = Base64.getEncoder().encodeToString(value)
                this[KeyStorage.KeyType.ENCRYPTED_MASTER_KEY] = encodedString
            }
        }

    private companion object {
        /**
         * Names this storage; changing it points at a different store, so existing keys would no
         * longer be found.
         */
        const val ENCRYPTED_STORAGE_IDENTIFIER = "846bf9e1-d396-4e18-8e05-a7a1348d9ccf"
    }
}
