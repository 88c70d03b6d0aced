/*
 * Supplies the icon provider base URL by reading the config manager, with the Config enum holding
 * both the key and the default value.
 */
package com.zenrivio.creditmonitoring.provider

import com.android.mcafee.providers.ConfigManager

import javax.inject.Inject

class ConfigProviderImpl @Inject constructor(
    private val configManager: ConfigManager) : ConfigProvider {
    /**
     * The lookup key is the constant's name, so renaming a constant changes which setting is read.
     */
    private fun Config.getConfigString(): String =
        configManager.getString(this.name,value)
    override fun getIconProviderBaseUrl(): String = Config.ICON_PROVIDER_URL.getConfigString()

    enum class Config(val type: String, val value: String) {
        ICON_PROVIDER_URL("STRING", "https://images.service.example/favicon/")
    }
}
