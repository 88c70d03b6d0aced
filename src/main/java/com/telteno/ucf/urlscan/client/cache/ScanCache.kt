/*
 * Caches scan verdicts in storage, keyed by hostname plus an optional request-parameter hash.
 * store rewrites the whole pruned map on every call, and fetch reads the map and checks expiry.
 * Both synchronize on the instance, so their load and save steps do not interleave.
 */
package com.telteno.ucf.urlscan.client.cache

import com.telteno.ucf.urlscan.client.ScanStorage
import com.telteno.ucf.urlscan.client.api.ApiResult
import com.telteno.ucf.urlscan.client.api.ScanVerdict
import java.time.Instant

class ScanCache(private val storage: ScanStorage) {
    @Synchronized
    fun store(
        hostname: String,
        requestParamsHash: String?,
        scanResult: ApiResult<ScanVerdict>,
        maxAge: Long,
        timestamp: Long)
    {
        // This is a pruned copy: expired entries and any beyond the first 1000 by expiry are
        // already gone, so saving it also cleans storage.
        val cacheEntries: MutableMap<String, ScanResultCacheEntry> = loadEntries()
        // A null hash yields the bare hostname as the key, and an existing entry for the same key
        // is overwritten.
        cacheEntries["$hostname${requestParamsHash ?: ""}"] =
            ScanResultCacheEntry(
                scanResult,
                maxAge,
                timestamp)

        storage.save(
            ScanStorage.Key.CACHED_REQUESTS,
            CachedRequests(cacheEntries),
            CachedRequests::class.java
        )
    }

    /**
     * Loads the stored entries ordered by expiry time, keeping at most 1000 of them
     * and dropping the expired ones.
     */
    @Synchronized
    private fun loadEntries(): MutableMap<String, ScanResultCacheEntry> {
        val now = Instant.now().epochSecond
        // Times are epoch seconds, and an entry expires at its timestamp plus maxAgeSeconds.
        return (storage.load(
            ScanStorage.Key.CACHED_REQUESTS,
            CachedRequests::class.java
        ) as CachedRequests).requests().entries
            .sortedWith { a, b ->
                compareValues(
                    a.value.timestamp + a.value.maxAgeSeconds,
                    b.value.timestamp + b.value.maxAgeSeconds)
            }
            .filterIndexed { ix, v ->
                ix < 1000 && v.value.timestamp + v.value.maxAgeSeconds > now
            }
            .associate { it.key to it.value }
            .toMutableMap()
    }

    @Synchronized
    fun fetch(hostname: String, requestParamsHash: String?): ApiResult<ScanVerdict>? {
        val cacheEntries = (storage.load(
            ScanStorage.Key.CACHED_REQUESTS,
            CachedRequests::class.java
        ) as CachedRequests).requests()

        val cacheEntry = cacheEntries["$hostname${requestParamsHash ?: ""}"]
            ?: return null // Not cached

        val now = Instant.now().epochSecond
        // An entry stored at 100 with a max age of 60 is still returned at 160 and gives null from
        // 161 on.
        if (now - cacheEntry.timestamp > cacheEntry.maxAgeSeconds) {
            // Expired
            return null
        }

        return cacheEntry.scanResponse
    }

    companion object
}
