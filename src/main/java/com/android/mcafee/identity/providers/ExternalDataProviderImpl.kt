/*
 * Supplies the affId from AppStateManager and the culture from UserInfoProvider, reading both
 * afresh on each call with no caching.
 */
package com.android.mcafee.identity.providers

import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager

import javax.inject.Inject

/** [ExternalDataProvider] over the app state and the user info provider. */
class ExternalDataProviderImpl @Inject constructor(
    private val appStateManager: AppStateManager,
    private val userInfoProvider: UserInfoProvider
) : ExternalDataProvider {

    /**
     * Read on every call, so a later change in the app state shows up at once.
     */
    override fun getAffId(): String = appStateManager.affId

    override fun getCulture(): String = userInfoProvider.getCulture()
}
