package com.zenrivio.vzwmms.providers

import com.android.mcafee.providers.ConfigManager

/** Reads the carrier configuration values from the config manager; unset values are empty. */
class ExternalConfigProviderImpl(private val configManager: ConfigManager) : ExternalConfigProvider {

    override fun getEngageSDKAPIKey(): String = configManager.getString(KEY_ENGAGE_SDK_API_KEY, "")

    companion object {
        private const val KEY_ENGAGE_SDK_API_KEY = "engage_sdk_api_key"
    }
}
