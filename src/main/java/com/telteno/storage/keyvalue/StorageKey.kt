package com.telteno.storage.keyvalue

/**
 * A key of a [KeyValueStore]. Values are stored under the id, so it must not change between
 * versions.
 */
interface StorageKey {
    val id: Int
}
