/*
 * Stores the listener and the async sanitizer in volatile fields, so each read sees the latest
 * write from any thread.
 */
package com.instabug.apm.networkinterception.repository

import com.instabug.apm.sanitization.AsyncSanitizer
import com.instabug.library.logging.listeners.networklogs.NetworkLogListener
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot

internal class NetworkInterceptionRepositoryImpl : NetworkInterceptionRepository {
    @Volatile
    override var asyncSanitizer: AsyncSanitizer<NetworkLogSnapshot>? = null

    @Volatile
    private var storedNetworkLogListener: NetworkLogListener? = null

    /**
     * Reads null while an async sanitizer is set; the stored listener is kept and comes back once
     * the sanitizer is cleared.
     */
    override var networkLogListener: NetworkLogListener?
        get() = if (asyncSanitizer != null) null else storedNetworkLogListener
        set(value) {
            storedNetworkLogListener = value
        }
}
