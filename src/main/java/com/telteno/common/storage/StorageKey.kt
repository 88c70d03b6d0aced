package com.telteno.common.storage

/** A key of a [KeyValueStore]: the same type as the storage module's key. */
typealias StorageKey = com.telteno.storage.keyvalue.StorageKey
