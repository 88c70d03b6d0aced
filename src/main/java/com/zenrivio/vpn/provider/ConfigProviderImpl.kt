/*
 * Answers ConfigProvider queries from a ConfigManager. Each setting is looked up by its enum
 * constant's name, and the constant's built-in value is the fallback.
 */
package com.zenrivio.vpn.provider

import com.android.mcafee.providers.ConfigManager

class ConfigProviderImpl(private val mConfigManager: ConfigManager): ConfigProvider {

    internal enum class Config (val type: String, val value: String) {
        EULA_LINK_URL ("STRING", ""),
        VPN_CARRIER_ID (
            "STRING",
            "example_carrier_id"
        ),
        VPN_PRODUCT_ID ( "STRING", "example_product_id")
    }



    private fun getConfigValue(config: Config): String {
        // The lookup key is the enum name, such as "VPN_PRODUCT_ID". The type field is not read
        // here.
        return mConfigManager.getString(config.name, config.value)
    }

    override fun getTokenURL(): String {
        return getConfigValue(Config.EULA_LINK_URL)
    }

}
