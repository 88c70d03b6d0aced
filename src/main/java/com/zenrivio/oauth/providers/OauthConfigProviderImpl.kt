package com.zenrivio.oauth.providers

import com.android.mcafee.providers.ConfigManager
import javax.inject.Inject

class OauthConfigProviderImpl @Inject constructor(private val configManager: ConfigManager) : OauthConfigProvider {

    /**
     * Looks up the config key named after the enum constant, falling back to the constant's
     * built-in value when the key is absent.
     */
    private fun Config.getConfigString(): String = configManager.getString(this.name, value)

    override fun getCloudUrl(): String = Config.OAUTH_URL.getConfigString()

    override fun getSecurityMgmtUrl(): String = Config.EULA_LINK_URL.getConfigString()

    override fun getAuth0BaseURL(): String = Config.AUTH0_BASE_URL.getConfigString()

    override fun getEinsteinURL(): String = Config.GET_PROTECTION_SCORE_URL.getConfigString()

    override fun getEulaLink(): String = Config.EULA_LINK_URL.getConfigString()

    enum class Config(val type: String, val value: String) {
        OAUTH_URL("STRING", ""),
        EULA_LINK_URL("STRING", ""),
        AUTH0_BASE_URL("STRING", ""),
        GET_PROTECTION_SCORE_URL("STRING", "")
    }
}
