package com.zenrivio.csp.data

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager

/**
 * CSP values from the app state (application id, key, secret, client id) and the configuration
 * (service URLs).
 */
class ExternalDataProviderImpl(
    private val mAppStateManager: AppStateManager,
    private val mConfigManager: ConfigManager
) : ExternalDataProvider {

    override fun getCSPAppId(): String = mAppStateManager.cspAppId

    override fun getCSPAppKey(): String = mAppStateManager.cspAppKey

    override fun getCSPSharedKey(): String = mAppStateManager.cspAppSecret

    override fun setCSPCleintId(clientId: String) {
        mAppStateManager.cspClientId = clientId
    }

    override fun setString(key: String, value: String) {
        mConfigManager.setString(key, value)
    }
}
