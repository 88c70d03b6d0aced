/*
 * Builds a client that copies loaded bitmaps into its cache at construction, then creates an HTTP
 * client.
 */
package com.b.a.h

import android.content.Context
import com.b.a.f.BitmapCache
import com.b.a.f.BitmapLoader
import com.b.a.g.AppConfig
import okhttp3.OkHttpClient

class ApiClient(context: Context, private val config: AppConfig) {
    private val bitmapLoader: BitmapLoader = BitmapLoader(context)
    private val bitmapCache: BitmapCache = BitmapCache()

    init {
        // Przenieś wczytane bitmapy do cache
        val bitmaps = bitmapLoader.loadBitmaps()
        bitmaps.forEach { (path, bitmap) ->
            bitmapCache.putIfAbsent(path, bitmap)
        }
    }

    /**
     * This is initialized after the init block, since Kotlin runs initializers in textual order.
     */
    private var httpClient = OkHttpClient()
}
