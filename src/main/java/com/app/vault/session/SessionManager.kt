/*
 * Unlocks a locally cached vault with the master password and then decrypts stored vault entries.
 * unlock derives a key from the password and the cached salt, and checks it against a cached
 * validation blob. It then decrypts the user record, opens that user's storage and decrypts every
 * shared encryption key into keyPairs. The listing and lookup methods read DocumentStorage
 * entries, pick the key whose id matches each entry's encKey id and decode the result into its
 * model type. Calling them before unlock has set storage throws not_logged_in.
 */
package com.app.vault.session

import android.content.Context

import com.app.vault.cache.UserCache
import com.app.vault.crypto.KeyDerivation
import com.app.vault.crypto.PasswordEncoder
import com.app.vault.crypto.SymmetricCipher
import com.app.vault.errors.AppException
import com.app.vault.json.JsonProvider
import com.app.vault.model.CipherText
import com.app.vault.model.StorageEntry
import com.app.vault.model.User
import com.app.vault.model.items.Account
import com.app.vault.model.items.CreditCard
import com.app.vault.model.items.Identity
import com.app.vault.model.items.PasswordField
import com.app.vault.model.items.VaultItem
import com.app.vault.storage.KeyRepository
import com.app.vault.storage.LocalStorage

import org.json.JSONObject

import kotlin.math.max

class SessionManager(private val context: Context) {
    /**
     * Null until unlock reaches the point where it opens storage; every read method checks it
     * first.
     */
    private var storage: LocalStorage? = null
    /**
     * Pairs of encryption key id and decrypted shared key. This is assigned only after all keys
     * decrypt, so a failure partway leaves the previous value.
     */
    private var keyPairs: List<Pair<String, String>>? = null
    private var user: User? = null

    /**
     * Needs a cached salt and encrypted validation, else it throws user_not_cached. A wrong
     * password makes the validation decrypt return null and throws unauthorized before any field
     * is changed.
     */
    fun unlock(password: String) {
        val email = UserCache.username(context)
        val keys = UserCache.salt(context)
        val encryptedValidation = UserCache.encryptedValidation(context)

        if (keys == null || encryptedValidation == null)
            throw AppException("NativeException", "No user cached.", "NATIVE", "user_not_cached")

        val secretKey = CipherText(encryptedValidation)

        // This encoded password becomes keyHex in DerivedKeys and later feeds keyEncryptionKey.
        val masterKey = PasswordEncoder.encode(password, "HEX")
        val stretchedMasterKey = KeyDerivation.digest(masterKey.toByteArray(), keys)
        val validation =
            KeyDerivation.encode(KeyDerivation.digestBytes(stretchedMasterKey).copyOfRange(0, 128))

        // Example: a 64-character result is sliced to indices 0..31, its first 32 characters. The
        // max keeps the upper bound at 0 for a one-character result.
        val rawDerivedKey = KeyDerivation.deriveKey(validation, keys, 32, 1, 8192, 2)
        // The first half of the derived key is the decryption key
        val key = rawDerivedKey.slice(0..max(0, rawDerivedKey.length / 2 - 1))

        val decryptedUser = SymmetricCipher.decrypt(key, secretKey)
            ?: throw AppException("NativeException", "Invalid master password", "NATIVE", "unauthorized")

        // The decrypted validation is JSON whose username must equal the cached one. A null cached
        // username never matches, so it also ends in user_not_cached.
        val decryptedEmailFromDb = JSONObject(decryptedUser).getString("username")

        if (email != decryptedEmailFromDb)
            throw AppException(
                "NativeException",
                "Cached username doesn't match current user",
                "NATIVE",
                "user_not_cached"
            )

        val derivedKeys = DerivedKeys(key, masterKey)

        // The same half key decrypts the full user record, and a null result is treated as a wrong
        // password.
        val encryptedUser = UserCache.encryptedUserInfo(this.context)
            ?: throw AppException("NativeException", "User info is not stored", "NATIVE", "not_logged_in")

        val userJson = SymmetricCipher.decrypt(derivedKeys.key, CipherText(encryptedUser))
            ?: throw AppException("NativeException", "Invalid master password", "NATIVE", "unauthorized")

        this.user = JsonProvider.json()
            .decodeFromString(User.serializer(), userJson)

        // Storage is scoped to the decoded user's id.
        this.storage = LocalStorage(this.context, this.user!!.id)

        val hexKeyEncryptionKey =
            KeyDerivation.keyEncryptionKey(
                derivedKeys.keyHex,
                UserCache.salt(this.context)
            )

        // Each encryption key names a key pair whose private key is decrypted with the
        // key-encryption key and combined with the public key to recover the shared key. A missing
        // pair throws and aborts unlock after user and storage are already set.
        this.keyPairs = KeyRepository.encryptionKeys(this.storage!!).map {
            val keyPair = KeyRepository.keyPair(this.storage!!, it.keyPairId)!!
            val privateKey = SymmetricCipher.decrypt(
                hexKeyEncryptionKey,
                CipherText(keyPair.privateKey)
            )
            val publicAndPrivateKey =
                KeyDerivation.decryptSharedKey(it.encKey, keyPair.publicKey, privateKey)

            it.id to publicAndPrivateKey
        }
    }

    /**
     * This checks only the salt and encrypted user info, not the username or validation blob that
     * unlock also needs, so unlock can still throw user_not_cached.
     */
    fun hasCachedUser(): Boolean {
        val keys = UserCache.salt(this.context)
        val encryptedUser = UserCache.encryptedUserInfo(this.context)

        return keys != null && encryptedUser != null
    }

    /**
     * False before unlock, and also when unlock found no encryption keys.
     */
    fun hasKeyPairs(): Boolean {
        return this.keyPairs?.isNotEmpty() == true
    }

    /**
     * Storage is asked for Account entries, yet the model is rechecked. single throws unless
     * exactly one key id matches, and a failed decrypt throws through the !!, so one bad entry
     * fails the whole list.
     */
    fun accounts(): List<VaultItem<Account>> {
        val storage = storage
            ?: throw AppException("NativeException", "Not logged in", "NATIVE", "not_logged_in")

        return storage.entriesOfModel("DocumentStorage", "Account").mapNotNull { entryJson ->
            val entry = JsonProvider.json().decodeFromString(
                StorageEntry.serializer(),
                entryJson
            )

            if (entry.data.model != "Account") {
                return@mapNotNull null
            }

            val keyPair = this.keyPairs!!.single { it.first == entry.meta.encKey.id }.second

            val decryptedDataJson = SymmetricCipher.decrypt(
                keyPair,
                CipherText(entry.data.encrypted)
            )!!

            val data = JsonProvider.json().decodeFromString(
                Account.serializer(),
                decryptedDataJson
            )

            // The item id joins the entry id and the author id with a dot, for example 42 and 7
            // give "42.7".
            VaultItem(
                "${entry.meta.id}.${entry.meta.authorId}", // ID
                entry.meta.ownerId,
                entry.meta.authorId,
                entry.meta.namespaces,
                entry.meta.encKey,
                entry.meta.monitoringGuid,
                entry.meta.seq,
                data,
                entry.permissions,
                entry.sharedBy
            )
        }
    }

    /**
     * Only the part before the first dot is looked up, so "42.7" reads entry "42" and an id
     * without a dot is used whole. This returns null only when the entry is absent, and the model
     * field is not checked.
     */
    fun findAccount(entryId: String): Account? {
        val storage = storage
            ?: throw AppException("NativeException", "Not logged in", "NATIVE", "not_logged_in")

        val result = storage.entry(
            "DocumentStorage",
            entryId.split(".")[0]
        )

        if (result == null) {
            return null;
        }

        val entry =
            JsonProvider.json().decodeFromString(StorageEntry.serializer(), result)

        val keyPair = this.keyPairs!!.single { it.first == entry.meta.encKey.id }.second

        val decryptedDataJson = SymmetricCipher.decrypt(
            keyPair,
            CipherText(entry.data.encrypted)
        )!!

        val data = JsonProvider.json().decodeFromString(
            Account.serializer(),
            decryptedDataJson
        )

        // The password inside the decrypted account is encrypted once more
        if (data is Account) {
            // The inner value is decrypted with the same entry key and decoded as a PasswordField,
            // so the returned Account holds the plain field.
            data.password =
                JsonProvider.json().decodeFromString(
                    PasswordField.serializer(),
                    SymmetricCipher.decrypt(
                        keyPair,
                        CipherText(data.password.encryptedValue)
                    )!!
                )
        }

        return VaultItem(
            "${entry.meta.id}.${entry.meta.authorId}", // ID
            entry.meta.ownerId,
            entry.meta.authorId,
            entry.meta.namespaces,
            entry.meta.encKey,
            entry.meta.monitoringGuid,
            entry.meta.seq,
            data,
            entry.permissions,
            entry.sharedBy
        ).data
    }

    /**
     * This scans every DocumentStorage entry rather than a model-filtered set and keeps only those
     * whose model is CreditCard. Key lookup and decrypt failures throw as in accounts.
     */
    fun creditCards(): List<VaultItem<CreditCard>> {
        val storage = storage
            ?: throw AppException("NativeException", "Not logged in", "NATIVE", "not_logged_in")

        return storage.entries("DocumentStorage").mapNotNull {
            val entry = JsonProvider.json().decodeFromString(
                StorageEntry.serializer(),
                it
            )

            if (entry.data.model != "CreditCard") {
                return@mapNotNull null
            }

            val keyPair = this.keyPairs!!.single { it.first == entry.meta.encKey.id }.second

            val decryptedDataJson = SymmetricCipher.decrypt(
                keyPair,
                CipherText(entry.data.encrypted)
            )!!

            val data = JsonProvider.json().decodeFromString(
                CreditCard.serializer(),
                decryptedDataJson
            )

            VaultItem(
                "${entry.meta.id}.${entry.meta.authorId}", // ID
                entry.meta.ownerId,
                entry.meta.authorId,
                entry.meta.namespaces,
                entry.meta.encKey,
                entry.meta.monitoringGuid,
                entry.meta.seq,
                data,
                entry.permissions,
                entry.sharedBy
            )
        }
    }

    /**
     * Same scan as creditCards, but it keeps Identity entries and decodes them with the Identity
     * serializer.
     */
    fun identities(): List<VaultItem<Identity>> {
        val storage = storage
            ?: throw AppException("NativeException", "Not logged in", "NATIVE", "not_logged_in")

        return storage.entries("DocumentStorage").mapNotNull {
            val entry = JsonProvider.json().decodeFromString(
                StorageEntry.serializer(),
                it
            )

            if (entry.data.model != "Identity") {
                return@mapNotNull null
            }

            val keyPair = this.keyPairs!!.single { it.first == entry.meta.encKey.id }.second

            val decryptedDataJson = SymmetricCipher.decrypt(
                keyPair,
                CipherText(entry.data.encrypted)
            )!!

            val data = JsonProvider.json().decodeFromString(
                Identity.serializer(),
                decryptedDataJson
            )

            VaultItem(
                "${entry.meta.id}.${entry.meta.authorId}", // ID
                entry.meta.ownerId,
                entry.meta.authorId,
                entry.meta.namespaces,
                entry.meta.encKey,
                entry.meta.monitoringGuid,
                entry.meta.seq,
                data,
                entry.permissions,
                entry.sharedBy
            )
        }
    }
}
