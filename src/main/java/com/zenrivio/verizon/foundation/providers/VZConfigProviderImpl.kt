package com.zenrivio.verizon.foundation.providers

import com.android.mcafee.providers.ConfigManager
import javax.inject.Inject

class VZConfigProviderImpl @Inject constructor(private val configManager: ConfigManager) : VZConfigProvider {

    /**
     * Looks up the config key named after the enum constant, falling back to the constant's
     * built-in value when the key is absent.
     */
    private fun Config.getConfigString(): String = configManager.getString(this.name, value)

    override fun getIspcapiBaseUrl(): String = Config.ISPCAPI_BASE_URL.getConfigString()

    override fun getCcpaUrl(): String = Config.CCPA_URL.getConfigString()

    override fun getManageSubscriptionUrl(): String = Config.MANAGE_SUBSCRIPTION_URL.getConfigString()

    enum class Config(val type: String, val value: String) {
        ISPCAPI_BASE_URL("STRING", ""),
        CCPA_URL("STRING", ""),
        MANAGE_SUBSCRIPTION_URL("STRING", "")
    }
}
