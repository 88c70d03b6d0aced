package com.zenrivio.dws.provider

/** What the dark-web-monitoring calls read from the app: ids, culture and service URLs. */
interface ExternalDependencyProvider {
    fun getCSPAppId(): String

    fun getCulture(): String

    fun getEinsteinBaseUrl(): String

    fun getAffId(): Int

    fun getVaultBaseUrl(): String
}
