package com.telteno.common.storage

/** Values in a private preferences file, under the ids of their keys: the storage module's store. */
typealias KeyValueStore<K> = com.telteno.storage.keyvalue.KeyValueStore<K>
