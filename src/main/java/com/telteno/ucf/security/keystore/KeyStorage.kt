/*
 * Contract for holding an IV and an encrypted master key, with each entry keyed by a numeric
 * KeyType id.
 */
package com.telteno.ucf.security.keystore

import com.telteno.common.storage.StorageKey

interface KeyStorage {
    var iv: ByteArray?
    var encryptedMasterKey: ByteArray?

    fun reset()

    enum class KeyType(override val id: Int) : StorageKey {
        IV(0),
        ENCRYPTED_MASTER_KEY(0x01)
    }
}
