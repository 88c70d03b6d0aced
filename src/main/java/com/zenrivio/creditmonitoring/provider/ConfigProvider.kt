package com.zenrivio.creditmonitoring.provider

/**
 * Configuration values the credit monitoring feature reads.
 */
interface ConfigProvider {
    /** Base URL of the service that serves creditor icons. */
    fun getIconProviderBaseUrl(): String
}
