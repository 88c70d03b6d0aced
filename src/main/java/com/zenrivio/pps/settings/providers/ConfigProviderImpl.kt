package com.zenrivio.pps.settings.providers

import com.android.mcafee.providers.ConfigManager

/**
 * @property mConfigManager Config manager for accessing storage configuration.
 * Config provider class
 */
class ConfigProviderImpl(private val mConfigManager: ConfigManager): ConfigProvider {

    /**
     * List of Keys
     */
    enum class Config (type: String, value: String) {
        EULA_LINK_URL("STRING", "") // Link for EULA
        ; // close the enum

        val type = type
        val value = value
    }

    /**
     * reads the config value
     * @param config
     */
    private fun readConfigValue(config: Config): String {
        // The enum constant's name is the storage key, and its value is the fallback returned when
        // nothing is stored under that key.
        return mConfigManager.getString(config.name, config.value)
    }

    override val settingsUrl: String
        get() {
            return readConfigValue(Config.EULA_LINK_URL)
        }
}
