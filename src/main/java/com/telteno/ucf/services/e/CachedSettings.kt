/*
 * Provides the SDK's cached settings as a KeyValueStore with a fixed store name and a default
 * value per key: CACHED_GROUP and CACHED_INSTALLER_URL start as null, and
 * LAST_FREA_SERVICE_VERSION starts as 0.
 */
package com.telteno.ucf.services.e

import android.content.Context
import com.telteno.storage.keyvalue.KeyValueStore
import com.telteno.storage.keyvalue.StoreKey

/**
 * Utility class to cache key value pairs for UCF SDK
 */
internal class CachedSettings(@JvmField var context: Context) : KeyValueStore<CachedSettings.CacheKey>(
        context,
        "5b57bbd7-665a-4626-85d9-1dba11d19ab2",
        hashMapOf(
                Pair(CachedSettings.CacheKey.CACHED_GROUP, null),
                Pair(CachedSettings.CacheKey.LAST_FREA_SERVICE_VERSION, 0),
                Pair(CachedSettings.CacheKey.CACHED_INSTALLER_URL, null)
        )
) {

    companion object {}

    /** Keys used to cache key-value pairs */
    internal enum class CacheKey constructor(override val id: Int) : StoreKey {
        /**
         * Each key has its own numeric id from 1 to 3, exposed through the StoreKey id property.
         */
        CACHED_GROUP(1),

        LAST_FREA_SERVICE_VERSION(2),

        CACHED_INSTALLER_URL(3)
    }

}
