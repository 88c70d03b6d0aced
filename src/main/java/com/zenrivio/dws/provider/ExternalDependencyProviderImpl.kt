/*
 * Adapts app state, user info and remote config to the ExternalDependencyProvider interface that
 * the DWS module uses. Each call is passed to one of the three injected sources, and the class
 * keeps no state of its own.
 */
package com.zenrivio.dws.provider

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

/**
 * A Data provider class to provide what DWS needs to work.
 * This class interacts with DWS application layer to give
 * required information to the objects in DWS module.
 */
class ExternalDependencyProviderImpl @Inject constructor(private val appStateManager: AppStateManager,
                                                         private val configManager: ConfigManager,
                                                         private val mUserInfoProvider: UserInfoProvider) : ExternalDependencyProvider {
    /**
     * The constant names themselves serve as the config keys, so renaming a constant changes which
     * remote value is looked up.
     */
    enum class Config {
        VAULT_BASE_URL,
        KEY_CARD_URL,
        EINSTEIN_BASE_URL
    }

    override fun getCSPAppId(): String {
        return appStateManager.cspAppId;
    }


    override fun getCulture(): String {
        return mUserInfoProvider.getCulture()
    }

    override fun getEinsteinBaseUrl(): String {
        return configManager.getString(Config.EINSTEIN_BASE_URL.name, "https://einstein-core.service.example")
    }

    /**
     * Returns 0 when the stored affId string is empty or is not a decimal integer. For example,
     * "123" gives 123 and "12a" gives 0.
     */
    override fun getAffId(): Int {
        val affIdString: String = appStateManager.affId
        return if (affIdString.isNotEmpty()) {
            try {
                Integer.parseInt(affIdString)
            } catch (e: NumberFormatException) {
                0
            }
        } else {
            0
        }
    }

    override fun getVaultBaseUrl(): String {
        // Returns an empty string when no VAULT_BASE_URL value is configured.
        return configManager.getString(Config.VAULT_BASE_URL.name, "")
    }
}
