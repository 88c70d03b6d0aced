/*
 * Implements ExternalDependencyProvider by reading most values from the injected AppStateManager
 * and UserInfoProvider on every access. The dialing code is fixed when the object is built, and
 * the platform is always "Android".
 */
package com.zenrivio.ispsdk.provider

import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class ExternalDependencyProviderImpl @Inject constructor (val appStateManager: AppStateManager,
                                                          val dialingCode: String,
                                                          val userInfoProvider: UserInfoProvider): ExternalDependencyProvider{

    override val affId: String
        get() = appStateManager.affId

    override val productCspSharedKey: String
        get() = appStateManager.cspAppSecret

    override val productCspAppKey: String
        get() = appStateManager.cspAppKey

    override val CSPAppId: String
        get() = appStateManager.cspAppId

    override val countryCode: String
        get() = dialingCode

    /**
     * The device ID is the stored CSP client ID.
     */
    override val deviceId: String
        get() = appStateManager.cspClientId

    override val platform: String
        get() = "Android"

    override val culture: String
        get() = userInfoProvider.getCulture()


    /**
     * The locale returns the same culture value as the culture property.
     */
    override val locale: String
        get() = userInfoProvider.getCulture()

}
