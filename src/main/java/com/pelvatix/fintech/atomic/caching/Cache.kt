package com.pelvatix.fintech.atomic.caching

/**
 * Minimal key-value store contract; get and remove return nullable values.
 */
interface Cache<K, V> {
    fun get(key: K): V?
    fun set(key: K, value: V)
    fun remove(key: K): V?
    fun clear()
    fun size(): Int
}
