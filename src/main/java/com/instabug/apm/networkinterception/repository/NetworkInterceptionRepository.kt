package com.instabug.apm.networkinterception.repository

import com.instabug.apm.sanitization.AsyncSanitizer
import com.instabug.library.logging.listeners.networklogs.NetworkLogListener
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot

/**
 * A repository for managing the network interception, specifically for accessing and setting
 * network log listeners and asynchronous sanitizers for sanitizing network logs.
 *
 */
internal interface NetworkInterceptionRepository {
    /**
     * Gets or sets a network log listener for intercepting network logs synchronously.
     */
    var networkLogListener: NetworkLogListener?

    /**
     * Gets or sets an asynchronous sanitizer for sanitizing network logs asynchronously.
     */
    var asyncSanitizer: AsyncSanitizer<NetworkLogSnapshot>?
}
