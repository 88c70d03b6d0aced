package com.zenrivio.vsm.fw.scan.cache

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * VSMCacheManager class is utilized to cache given object to a proper key.
 * It is a singleton accessible throughout the app.
 */
class VSMCacheManager private constructor() {

    private val caches: ConcurrentHashMap<String, AdapterCache> = ConcurrentHashMap()

    companion object {
        // Created eagerly, one per process.
        val instance = VSMCacheManager()
    }

    /**
     * Holds a weak reference, so an entry can outlive its object and then read as null.
     */
    data class AdapterCache(val cacheId: String, val cachedData: WeakReference<Any>, val cachedTimeInMS: Long)

    /**
     * Cache the adapter to a proper key.
     * @param cacheId unique key .Can be given as packageName.AdapterName
     * @param anyObject the object to be cached
     */
    fun addCache(cacheId: String, anyObject: Any) {
        caches[cacheId] = AdapterCache(cacheId, WeakReference(anyObject), System.currentTimeMillis())
    }

    /**
     * fetch the cached object.
     * @param cacheId key of the cached object.
     * @return returns the cached Object. If the object was invalid/removed, returns null
     */
    fun getCache(cacheId: String): Any? {
        // Returns null both for an unknown id and for an object already collected.
        return caches[cacheId]?.cachedData?.get()
    }

    fun removeCache(cacheId: String): Any? {
        return caches.remove(cacheId)?.cachedData?.get()
    }

    /**
     * Clear all the cached objects
     */
    fun clearAll() {
        caches.clear()
    }

    /**
     * Removes all the objects cached before the specified time.
     * @param timeBeforeInMS objects cached more than timeBeforeInMS milliseconds ago will be removed.
     */
    fun clearCache(timeBeforeInMS: Long) {
        // Cutoff time; entries stored earlier than now minus timeBeforeInMS are dropped, e.g.
        // 60000 removes anything older than a minute.
        val currentTime = System.currentTimeMillis() - timeBeforeInMS
        // Iterating the concurrent key set while removing is allowed; entries added meanwhile may
        // or may not be visited.
        caches.keys.forEach { key ->
            caches[key]?.let {
                if (it.cachedTimeInMS < currentTime) {
                    caches.remove(key)
                }
            }
        }
    }
}
