// Stand-in for the backend client library (com.backend.client), which is not published.
package com.backend.client.session.api

/** Loads one item of type [T] by its id. */
fun interface ItemLoader<T> {
    suspend fun load(id: String): T
}

/** Loads the status of one item; [refresh] asks the server instead of the cache. */
fun interface ItemStatusLoader<T> {
    suspend fun loadStatus(id: String, refresh: Boolean): T
}
