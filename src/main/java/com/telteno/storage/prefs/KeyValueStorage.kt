package com.telteno.storage.prefs

/** Values in a private preferences file, under the ids of their keys: the key-value store. */
typealias KeyValueStorage<K> = com.telteno.storage.keyvalue.KeyValueStore<K>
