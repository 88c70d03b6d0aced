/*
 * Supplies the protection score base URL from ConfigManager, keyed by an enum constant's name,
 * with a built-in default when nothing is configured.
 */
package com.android.mcafee.pscore.msging.providers

import com.android.mcafee.providers.ConfigManager

class ConfigProviderImpl(configManager: ConfigManager): ConfigProvider {
    companion object {}

    enum class Config(val type:String,val defaultValue: String) {
        EINSTEIN_BASE_URL("STRING", "https://einstein-core.service.example"),
    }

    private val configManager = configManager

    private fun readConfigValue(config: Config): String {
        // The key is the constant name, so EINSTEIN_BASE_URL is looked up under
        // "EINSTEIN_BASE_URL"; renaming the constant changes the key.
        return configManager.getString(config.name, config.defaultValue)
    }
    override fun getPScoreBaseUrl(): String = readConfigValue(Config.EINSTEIN_BASE_URL)
}
