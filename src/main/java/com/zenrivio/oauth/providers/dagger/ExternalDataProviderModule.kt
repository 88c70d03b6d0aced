/*
 * Provides ExternalDataProviders as an ExternalDataProvidersImpl over the user-info provider and
 * app-state manager. It is scoped, so each oauth component holds one instance, which the token
 * manager it builds also receives.
 */
package com.zenrivio.oauth.providers.dagger

import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.oauth.dagger.OauthScope
import com.zenrivio.oauth.providers.ExternalDataProviders
import com.zenrivio.oauth.providers.ExternalDataProvidersImpl
import dagger.Module
import dagger.Provides

@Module
class ExternalDataProviderModule {
    @OauthScope
    @Provides
    fun getExternalDataProvider(
        userInfoProvider: UserInfoProvider,
        appStateManager: AppStateManager
    ): ExternalDataProviders = ExternalDataProvidersImpl(userInfoProvider, appStateManager)
}
