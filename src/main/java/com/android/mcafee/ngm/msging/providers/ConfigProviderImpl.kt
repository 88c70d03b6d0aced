/*
 * Supplies the card detail list base URL by reading ConfigManager under the enum constant's name,
 * for example "GET_CARD_LIST_URL". If that key is unset, it returns the constant's defaultValue.
 */
package com.android.mcafee.ngm.msging.providers

import com.android.mcafee.providers.ConfigManager

class ConfigProviderImpl(private val configManager: ConfigManager) : ConfigProvider {
    enum class Config(val type: String, val defaultValue: String) {
        GET_CARD_LIST_URL("STRING","https://")
    }

    private fun readConfigValue(config: Config):String{
        val mValue = configManager.getString(config.name, config.defaultValue)
            return mValue
    }

    override fun getGetCardDetailListBaseUrl() = readConfigValue(Config.GET_CARD_LIST_URL)
}
