/*
 * Dagger module that builds a CspApiClient.Builder on the application and an
 * ExternalDataProviderImpl from the app state and config managers. Neither provider is scoped, so
 * each injection gets a new instance.
 */
package com.zenrivio.csp.services.dagger

import android.app.Application

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.csp.common.api.CspApiClient
import com.zenrivio.csp.data.ExternalDataProvider
import com.zenrivio.csp.data.ExternalDataProviderImpl

import dagger.Module
import dagger.Provides

@Module
class CSPManagerModule {

    @Provides
    fun provideCSPClientBuilder(application: Application): CspApiClient.Builder =
        CspApiClient.Builder(application)

    @Provides
    fun provideExternalDataProvider(appStateManager: AppStateManager, configManager: ConfigManager): ExternalDataProvider =
        ExternalDataProviderImpl(appStateManager, configManager)
}
