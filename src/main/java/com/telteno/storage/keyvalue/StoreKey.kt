package com.telteno.storage.keyvalue

/**
 * A key of a [KeyValueStore]; the same as [StorageKey], under the name some stores use.
 */
interface StoreKey : StorageKey
