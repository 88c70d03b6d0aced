/*
 * Passes values from the app state manager, user info provider and config manager through the
 * ExternalDependencyProvider interface, reading them again on each call.
 */
package com.zenrivio.creditmonitoring.provider

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager

import javax.inject.Inject

class ExternalDependencyProviderImpl @Inject constructor(
    private val appStateManager: AppStateManager,
    private val configManager: ConfigManager,
    private val userInfoProvider: UserInfoProvider)
: ExternalDependencyProvider
{
    override fun getAffId(): Int {
        var iAffId = 0
        try {
            // An empty affId gives 0. A non-numeric one such as "12a" throws
            // NumberFormatException, which is caught and ignored, so 0 is returned there too.
            iAffId = if (appStateManager.affId.isNotEmpty()) appStateManager.affId.toInt() else 0
        } catch (e: NumberFormatException) {}
        return iAffId
    }

    override fun getCSPAppId(): String = appStateManager.cspAppId

    override fun getCulture(): String = userInfoProvider.getCulture()

    // The key is the enum constant's name, and the literal URL is used when no value is
    // configured.
    override fun getEinsteinBaseUrl(): String =
        configManager.getString(Config.EINSTEIN_BASE_URL.name, "https://core.service.example")

    enum class Config {
        EINSTEIN_BASE_URL
    }
}
