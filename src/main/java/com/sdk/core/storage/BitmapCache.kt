/*
 * Keeps bitmaps in memory by string key and evicts the least recently used ones once their total
 * size passes the limit.
 */
package com.sdk.core.storage

import android.graphics.Bitmap
import android.util.LruCache

class BitmapCache {
    /**
     * The limit is in kilobytes to match sizeOf; for example, a 256 MB heap gives 262144 KB / 8 =
     * 32768 KB.
     */
    private val cacheSize: Int = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
    private val cache: LruCache<String, Bitmap> = BitmapLru(cacheSize)

    fun putIfAbsent(key: String, value: Bitmap) {
        if (cache.get(key) == null) {
            cache.put(key, value)
        }
    }

    private class BitmapLru(cacheSize: Int) : LruCache<String, Bitmap>(cacheSize) {
        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.byteCount / 1024
        }
    }
}
