package com.telteno.ucf.urlscan.client

import android.content.Context
import com.telteno.ucf.urlscan.client.cache.CachedRequests
import com.telteno.ucf.urlscan.client.cache.OmittedUrls

/** The URL scan caches, stored as JSON in the scan client's preferences. */
class ScanStorage(context: Context) {

    enum class Key(internal val cacheKey: CacheRequestClient.CacheKey) {
        CACHED_REQUESTS(CacheRequestClient.CacheKey.CACHED_REQUESTS),
        OMITTED_URLS(CacheRequestClient.CacheKey.OMITTED_URLS),
    }

    private val client = CacheRequestClient(context)

    fun save(key: Key, value: Any, type: Class<*>) {
        client.write(key.cacheKey, value, type)
    }

    /** The stored value, or the empty one of the key when nothing is stored. */
    fun load(key: Key, type: Class<*>): Any =
        client.read<Any>(key.cacheKey, type) ?: when (key) {
            Key.CACHED_REQUESTS -> CachedRequests()
            Key.OMITTED_URLS -> OmittedUrls()
        }
}
