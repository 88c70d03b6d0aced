package com.zenrivio.vzwmms.providers

/** Carrier configuration values that come from the app's configuration. */
interface ExternalConfigProvider {
    fun getEngageSDKAPIKey(): String
}
