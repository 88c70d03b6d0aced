/*
 * Lazily creates one SimpleCache in the app's cache directory with least-recently-used eviction,
 * then returns that same instance on every later call.
 */
package com.cybemex.hss.myverizon.atomic.store

import android.content.Context
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

object VideoCache {
    var simpleCache: SimpleCache? = null

    /**
     * The size argument only takes effect on the first call; later calls return the existing cache
     * whatever size they pass.
     */
    fun getSimpleCache(context: Context, size: Long): SimpleCache {
        if (simpleCache == null) {
            simpleCache = SimpleCache(context.cacheDir, LeastRecentlyUsedCacheEvictor(size))
        }
        return simpleCache!!
    }
}
