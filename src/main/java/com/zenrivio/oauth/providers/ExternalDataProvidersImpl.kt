/*
 * Adapts the app's user-info provider and app-state manager to the interface the oauth services
 * read and write. A missing client id or app id becomes an empty string, so the non-null contract
 * holds.
 */
package com.zenrivio.oauth.providers

import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class ExternalDataProvidersImpl @Inject constructor(
    private val userInfoProvider: UserInfoProvider,
    private val appStateManager: AppStateManager
) : ExternalDataProviders {

    companion object {
        private const val KEY_UPDATE_PHONE_NUMBER_SUCCESS = "update_phone_number_success"
    }

    override fun getCSPClientID(): String = appStateManager.cspClientId ?: ""

    override fun getLocale(): String = userInfoProvider.getCulture()

    override fun getAppId(): String = appStateManager.cspAppId ?: ""

    /**
     * Returns the same value as getAppId, because the interface declares both spellings.
     */
    override fun getAppID(): String = getAppId()

    override fun getAffId(): String = userInfoProvider.getAffId().toString()

    override fun getAccessToken(): String = appStateManager.accessToken

    override fun setAccessToken(accessToken: String, refreshToken: String, idToken: String) {
        // Passes null for the token properties. The refresh path in AccessTokenProviderImpl passes
        // the server's properties instead.
        appStateManager.setAccessToken(AppStateManager.AuthTokens(accessToken, refreshToken, idToken, null))
    }

    override fun setUpdatePhoneNumberSuccess(success: Boolean) {
        // Writes the flag under its own key in settings storage through a storage transaction.
        appStateManager.mSettingsStorage.transaction().putBoolean(KEY_UPDATE_PHONE_NUMBER_SUCCESS, success).apply()
    }
}
