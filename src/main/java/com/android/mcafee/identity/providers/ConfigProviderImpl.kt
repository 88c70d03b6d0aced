package com.android.mcafee.identity.providers

import com.android.mcafee.providers.ConfigManager

import javax.inject.Inject

/**
 * Reads identity config from [ConfigManager]; the key is the enum constant's name and the
 * constant's value is the fallback when the key is absent.
 */
class ConfigProviderImpl @Inject constructor(private val configManager: ConfigManager) : ConfigProvider {

    enum class Config(val type: String, val defaultValue: String) {
        ICON_PROVIDER_URL("STRING", "https://images.service.example/favicon/")
    }

    override val iconProviderBaseUrl: String
        get() = configManager.getString(Config.ICON_PROVIDER_URL.name, Config.ICON_PROVIDER_URL.defaultValue)
}
