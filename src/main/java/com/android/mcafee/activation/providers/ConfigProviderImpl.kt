/*
 * Turns configuration entries into typed getters by reading ConfigManager, using each enum
 * constant's name as the key and its value as the fallback default. Every string getter goes
 * through getConfigString. The device entitlement count instead reads an int, with the enum's
 * default text parsed to a number.
 */
package com.android.mcafee.activation.providers

import com.android.mcafee.providers.ConfigManager

import javax.inject.Inject

internal class ConfigProviderImpl @Inject constructor(private val configManager: ConfigManager) :
    ConfigProvider {
    /**
     * Each constant's name is the ConfigManager key and value is its default text. The type tag is
     * not read by this class.
     */
    enum class Config private constructor(
        val type: String,
        val value: String
    ) {
        EULA_LINK_URL("STRING", "https://eula-qa.example"),
        PRE_INITIALIZE_URL("STRING", ""),
        REGISTRATION_URL("STRING", "https://activation-qa.example"),
        REGISTRATION_REDIRECT_URL(
            "STRING",
            ";https://support.example"
        ),
        REGISTRATION_CLIENT_ID("STRING", ""),
        EINSTEIN_BASE_URL("STRING", ""),
        DEVICE_ENTITLEMENT_COUNT("INTEGER", "0"),
    }


    override fun getEulaUrl(): String {
        return getConfigString(Config.EULA_LINK_URL)
    }

    override fun getPreInitializeUrl(): String {
        return getConfigString(Config.PRE_INITIALIZE_URL)
    }

    override fun getRegistrationUrl(): String {
        return getConfigString(Config.REGISTRATION_URL)
    }

    override fun getRegistrationRedirectUrl(): String {
        return getConfigString(Config.REGISTRATION_REDIRECT_URL)
    }

    override fun getRegistrationClientId(): String {
        return getConfigString(Config.REGISTRATION_CLIENT_ID)
    }

    override fun getEinsteinUrl(): String {
        return getConfigString(Config.EINSTEIN_BASE_URL)
    }

    /**
     * The default text "0" is parsed with toInt, so an INTEGER entry's value must be numeric or
     * this getter throws NumberFormatException.
     */
    override fun getDeviceEntitleCount(): Int {
        return configManager.getInt(
            Config.DEVICE_ENTITLEMENT_COUNT.name,
            Config.DEVICE_ENTITLEMENT_COUNT.value.toInt()
        )
    }

    /**
     * Returns the stored string for the key, or the enum's default text when ConfigManager
     * supplies its fallback.
     */
    private fun getConfigString(config: Config): String {
        return configManager.getString(config.name, config.value)
    }
}
