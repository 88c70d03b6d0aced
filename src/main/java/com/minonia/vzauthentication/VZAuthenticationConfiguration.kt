package com.minonia.vzauthentication

/**
 * An interface to hold the configuration details required for Auth.
 */
interface VZAuthenticationConfiguration {
    /**
     * Values that authentication requests need; the timeout is a Long, its unit is not fixed here.
     */
    val responseUrl: String
    val timeOutValue: Long
    val baseUrl: String
    val spUrl: String
    val clientVersion: String
    val userAgent: String
    val accept: String
}
