package com.telteno.common.cache

import android.content.Context
import com.telteno.storage.keyvalue.KeyValueStore
import com.telteno.storage.keyvalue.StoreKey

/**
 * Objects of the UCF SDK cached across restarts, kept as JSON under their [Key]s. It is the same
 * store (file and key ids) that the services' cached settings read.
 */
open class Cache(context: Context) : KeyValueStore<Cache.Key>(context, "5b57bbd7-665a-4626-85d9-1dba11d19ab2") {

    enum class Key(override val id: Int) : StoreKey {
        CACHED_GROUP(1),
        LAST_FREA_SERVICE_VERSION(2),
        CACHED_INSTALLER_URL(3),
    }

    /** The cached value of [key], or null when nothing is cached. */
    fun <T> get(key: Key, type: Class<T>): T? = read<T>(key, type)

    fun <T> put(key: Key, value: T, type: Class<T>) {
        write(key, value, type)
    }
}
