/*
 * Supplies user-management settings: the key card URL is read from ConfigManager under the enum
 * entry's name, with the entry's value passed as the second argument, while caller type and client
 * are fixed strings.
 */
package com.android.mcafee.usermanagement.providers

import com.android.mcafee.providers.ConfigManager

import javax.inject.Inject

class ConfigProviderImpl @Inject constructor(private val mConfigManager: ConfigManager) : ConfigProvider
{

    private fun getConfigString(config: Config) = mConfigManager.getString(config.name, config.value)

    override fun getCallerType() = CallerType.EMAIL.type

    override fun getKeyCardUrl() = getConfigString(Config.KEY_CARD_URL)

    override fun getClient()= "PPS"

    enum class Config(val type: String, val value: String) {
        KEY_CARD_URL("STRING", "")
    }

    enum class CallerType(var type: String) {
        EMAIL("SendLink"),
        SMS("SENDSMS")
    }

}
