/*
 * Backs the Cache contract with an in-memory HashMap; set overwrites an existing key, and remove
 * returns the previous value or null.
 */
package com.pelvatix.fintech.atomic.caching

class CacheImpl<K, V> : Cache<K, V> {
    private val cache: MutableMap<K, V> = HashMap()

    override fun get(key: K): V? {
        return cache[key]
    }

    override fun set(key: K, value: V) {
        cache[key] = value
    }

    override fun remove(key: K): V? {
        return cache.remove(key);
    }

    override fun clear() {
        cache.clear()
    }

    override fun size(): Int {
        return cache.size
    }
}
