/*
 * Implements ExternalDependencyProvider by forwarding each call to AppStateManager for stored ids
 * or to ConfigManager for the base URL, adding only int parsing and a fallback URL.
 */
package com.zenrivio.pdc.impl.provider

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager

class ExternalDependencyProviderImpl(
    private val appStateManager: AppStateManager,
    private val configManager: ConfigManager
) : ExternalDependencyProvider {

    override fun getAffId(): Int {
        return try {
            appStateManager.getAffId().toInt()
        } catch (e: NumberFormatException) {
            0 // Default for values that do not parse as an int
        }
    }

    override fun getInstanceId() = appStateManager.getCspClientId()

    override fun getEinsteinBaseUrl(): String {
        // The lookup key is the enum constant's name, so renaming EINSTEIN_BASE_URL changes which
        // config entry is read; otherwise QA_EINSTEIN_BASE_URL is returned.
        return configManager.getString(Config.EINSTEIN_BASE_URL.name,
            QA_EINSTEIN_BASE_URL
        )
    }

    override fun getCSPAppId(): String {
        return appStateManager.getCspAppId()
    }

    enum class Config {
        EINSTEIN_BASE_URL
    }

    companion object {
        private const val QA_EINSTEIN_BASE_URL = "https://api-qa.example"
    }
}
