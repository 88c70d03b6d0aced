package com.minonia.android.network.interfaces

/**
 * Defined properties to configure the network stack, with information
 * that the server needs (ie: user agent, accept header, ...)
 */
interface ApiConfigurable {
    /**
     * Each value is a server-facing setting; baseUrl is where requests are sent.
     */
    val accept: String
    val clientIdentifier: String
    val applicationIdentifier: String
    val clientPlatform: String
    val userAgent: String
    val baseUrl: String
}
