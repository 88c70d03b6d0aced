/*
 * Answers external data requests by passing affiliate id and CSP app id through to AppStateManager
 * and culture to UserInfoProvider, and reads the Einstein base URL from ConfigManager.
 */
package com.android.mcafee.usermanagement.providers

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager

import javax.inject.Inject

class ExternalDataProviderImpl @Inject constructor(
    private val mUserInfoProvider: UserInfoProvider,
    private val configManager: ConfigManager,
    private val appStateManager: AppStateManager
) : ExternalDataProvider
{
    override fun getAffId(): String {
        return appStateManager.getAffId()
    }

    override fun getCSPAppId(): String {
        return appStateManager.getCspAppId()
    }

    override fun getCulture(): String {
        return mUserInfoProvider.getCulture()
    }

    // The config key is the enum constant's name, so renaming EINSTEIN_BASE_URL changes which
    // entry is read.
    override fun getEinsteinBaseUrl(): String =
        configManager.getString(Config.EINSTEIN_BASE_URL.name, "https://service.example")

    enum class Config {
        EINSTEIN_BASE_URL
    }

}
