/*
 * Keeps cached items in Storage under the OMITTED_URLS key, together with their fetch time and
 * maximum age. load returns the items only while that age has not run out. clear overwrites the
 * entry with a default CacheEntry.
 */
package com.telteno.ucf.k.a.e

import com.telteno.ucf.k.a.Storage
import com.telteno.ucf.k.a.b.CachedItem
import java.time.Instant

internal class ReceiverCache(private val store: Storage) {

    fun isExpired(): Boolean {
        val maxAgeSeconds = store.get(Storage.Key.OMITTED_URLS, CacheEntry::class.java).maxAgeSeconds()
        val expirationTime = store.get(Storage.Key.OMITTED_URLS, CacheEntry::class.java).fetchedAt() + maxAgeSeconds
        // Both times are treated as epoch seconds. Fetched at 1000 with a max age of 300, the
        // entry expires only once now passes 1300.
        return expirationTime < Instant.now().epochSecond
    }

    fun save(items: List<CachedItem>, fetchedAt: Long, maxAgeSeconds: Long) {
        val entry = CacheEntry(items, fetchedAt, maxAgeSeconds)
        store.put(Storage.Key.OMITTED_URLS, entry, CacheEntry::class.java)
    }

    fun clear() {
        store.put(Storage.Key.OMITTED_URLS, CacheEntry(), CacheEntry::class.java)
    }

    fun load(): List<CachedItem> =
        if (isExpired()) emptyList()
        else store.get(Storage.Key.OMITTED_URLS, CacheEntry::class.java).items()

}
