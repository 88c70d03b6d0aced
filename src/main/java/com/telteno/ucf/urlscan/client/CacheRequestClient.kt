/*
 * Binds a KeyValueStorage to two entries, keyed by CacheKey, whose starting values are a new
 * CachedRequests and a new OmittedUrls. The base class receives the Android context, a fixed
 * string and that map.
 */
package com.telteno.ucf.urlscan.client

import android.content.Context

import com.telteno.common.storage.KeyValueStorage
import com.telteno.common.storage.StorageKey
import com.telteno.ucf.urlscan.client.cache.CachedRequests
import com.telteno.ucf.urlscan.client.cache.OmittedUrls

/**
 * Caches user request to omit scanning of certain urls.
 */
internal class CacheRequestClient(context : Context) : KeyValueStorage<CacheRequestClient.CacheKey>(
    context,
    "62421f2a-e24f-4f42-91aa-d3d5507cc8b1",
    hashMapOf(CacheRequestClient.CacheKey.CACHED_REQUESTS to CachedRequests() , CacheRequestClient.CacheKey.OMITTED_URLS to  OmittedUrls()))
{
    @JvmField var appContext: Context = context

    companion object {}

    internal enum class CacheKey(override val id: Int) : StorageKey
    {
        CACHED_REQUESTS(1),
        OMITTED_URLS(2)
    }
}
