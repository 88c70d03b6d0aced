package com.minonia.mobilecomponents.android.snc.network

import com.minonia.mobilecomponents.android.snc.interfaces.SncConfigurable

import java.util.HashMap

import javax.inject.Inject

/**
 * Create the common headers for all connections
 */
class SncRequestHeaderBuilder @Inject constructor() {
    /**
     * Create the common configuration headers for all requests to SNC server
     *
     * @return common configuration headers
     */
    fun createConfigCommonRequestHeaders(sncConfigurable: SncConfigurable): Map<String, String> {
        // set the headers
        val headers = HashMap<String, String>()
        // Each optional header is sent only when its value is non-empty, so the server never
        // receives an empty header.
        val clientPlatform = sncConfigurable.clientPlatform
        if (clientPlatform.isNotEmpty()) {
            headers[HEADER_CLIENT_PLATFORM] = clientPlatform.toString()
        }
        val clientIdentifier = sncConfigurable.clientIdentifier
        if (clientIdentifier.isNotEmpty()) {
            headers[HEADER_CLIENT_IDENTIFIER] = clientIdentifier.toString()
        }
        val userAgent = sncConfigurable.userAgent
        if (userAgent.isNotEmpty()) {
            headers[HEADER_UA] = userAgent.toString()
        }
        // Connection: keep-alive is always set, whatever the configurable provides.
        headers[CONNECTION] = KEEP_ALIVE
        return headers
    }

    companion object {
        /**
         * Header name
         */
        const val HEADER_CLIENT_PLATFORM = "X-Client-Platform"

        /**
         * Header name
         */
        const val HEADER_CLIENT_IDENTIFIER = "X-Client-Identifier"

        /**
         * Header name
         */
        const val HEADER_UA = "User-Agent"

        /**
         * Header name
         */
        const val CONNECTION = "Connection"

        /**
         * Connection header value
         */
        const val KEEP_ALIVE = "keep-alive"
    }
}
