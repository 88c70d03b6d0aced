/*
 * Turns JSON strings stored in NamespaceDatabase tables into model objects, reading either every
 * row of one table or a single row of another by key.
 */
package com.sdk.core.storage

import com.sdk.core.model.KeyPairEntry
import com.sdk.core.model.NamespaceKeyEntry
import kotlinx.serialization.json.Json

object KeyStorage {
    fun readAll(db: NamespaceDatabase): List<NamespaceKeyEntry> {
        return db.getAll("NamespaceKeyStorage").map {
            Json.decodeFromString(NamespaceKeyEntry.serializer(), it)
        }
    }

    fun readKeyPair(db: NamespaceDatabase, key: String): KeyPairEntry? {
        // A missing row gives null without decoding anything.
        return db.get("KeyPairStorage", key)?.let {
            Json.decodeFromString(KeyPairEntry.serializer(), it)
        }
    }
}
