/*
 * Dagger module that binds ExternalDataProvider to an ExternalDataProviderImpl built with the
 * injected AppStateManager and UserInfoProvider.
 */
package com.android.mcafee.identity.providers.dagger

import com.android.mcafee.identity.providers.ExternalDataProvider
import com.android.mcafee.identity.providers.ExternalDataProviderImpl
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager

import dagger.Module
import dagger.Provides

@Module
class ExternalDataProviderModule {

    /**
     * Has no scope annotation, so every request builds a new instance; each one only forwards
     * calls to the two injected objects.
     */
    @Provides
    fun getExternalDataProvider(
        appStateManager: AppStateManager,
        userInfoProvider: UserInfoProvider
    ): ExternalDataProvider = ExternalDataProviderImpl(appStateManager, userInfoProvider)
}
