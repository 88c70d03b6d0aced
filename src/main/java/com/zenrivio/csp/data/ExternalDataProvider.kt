package com.zenrivio.csp.data

/**
 * The app's values that the cloud services (CSP) code reads and writes.
 */
interface ExternalDataProvider {
    fun getCSPAppId(): String

    fun getCSPAppKey(): String

    fun getCSPSharedKey(): String

    fun setCSPCleintId(clientId: String)

    /** Stores a configuration value, e.g. a service URL found by service discovery. */
    fun setString(key: String, value: String)
}
