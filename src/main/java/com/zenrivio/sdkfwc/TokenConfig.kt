package com.zenrivio.sdkfwc

import android.content.Context
import com.zenrivio.stp.storage.InMemoryConfigurationStorage
import com.zenrivio.stp.storage.PpConfigurationStorage
import com.zenrivio.stp.storage.Storage
import com.zenrivio.stp.storage.StorageManagerDelegate

/**
 * The name given to the superclass must stay the same as STORAGE_NAME so that both refer to the
 * same configuration store.
 */
object TokenConfig : PpConfigurationStorage("token.license.config") {

    private const val STORAGE_NAME = "token.license.config"

    private fun getConfigValue(context: Context, configKey: String): String {
        // The cast fails with ClassCastException if the store under this name is not an
        // InMemoryConfigurationStorage.
        return (getStorage(context) as InMemoryConfigurationStorage).getConfigValue(configKey)
    }

    /**
     * Returns the settings storage.
     *
     * @return the TOKEN configuration as [Storage] instance
     */
    fun getStorage(context: Context?): Storage {
        // Throws NullPointerException when context is null.
        return StorageManagerDelegate(context!!).getStorage(STORAGE_NAME)
    }

    /**
     * Returns the affiliate id.
     *
     * @param context context used to fetch the configurations.
     *
     * @return affId
     */
    fun getAffId(context: Context): String {
        return getConfigValue(context, TokenConfigKeys.AFF_ID)
    }

    /**
     * Returns the Auth token URL.
     *
     * @param context context used to fetch the configurations.
     *
     * @return authTokenURL
     */
    fun getAuthTokenUrl(context: Context): String {
        return getConfigValue(context, TokenConfigKeys.AUTH_TOKEN_URL)
    }

    /**
     * When the scope key has no value and the lookup throws NullPointerException, the limited
     * onboarding scope is used instead.
     */
    fun getCCTokenClaimsScope(context: Context): String {
        return try {
            getConfigValue(context, TokenConfigKeys.CC_TOKEN_CLAIMS_SCOPE)
        } catch (ex: NullPointerException) {
            "onboard_limited"
        }
    }
}
