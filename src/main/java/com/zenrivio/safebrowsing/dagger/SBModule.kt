/*
 * Binds the SB interfaces to their implementations under SBScope, so one component instance builds
 * each object at most once. It hands the same ConfigProvider, ExternalProvider and SafeBrowsing to
 * the SBManager it creates. Dagger orders construction from the parameter lists: the SafeBrowsing
 * and both providers exist before getSBManager runs.
 */
package com.zenrivio.safebrowsing.dagger

import android.app.Application

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.safebrowsing.SBManager
import com.zenrivio.safebrowsing.SBManagerImpl
import com.zenrivio.safebrowsing.provider.ConfigProvider
import com.zenrivio.safebrowsing.provider.ConfigProviderImpl
import com.zenrivio.safebrowsing.provider.ExternalProvider
import com.zenrivio.safebrowsing.provider.ExternalProviderImpl
import com.zenrivio.sdk.sb.SBBuilder
import com.zenrivio.sdk.sb.SafeBrowsing

import dagger.Module
import dagger.Provides

@Module
class SBModule {

    @SBScope
    @Provides
    fun getConfigProvider(
        configManager: ConfigManager,
        appStateManager: AppStateManager
    ): ConfigProvider {
        return ConfigProviderImpl(configManager, appStateManager)
    }

    @SBScope
    @Provides
    fun getExternalProvider(
        appStateManager: AppStateManager,
        appLocalStateManager: AppLocalStateManager
    ): ExternalProvider {
        return ExternalProviderImpl(appStateManager, appLocalStateManager)
    }

    @SBScope
    @Provides
    fun getSBManager(
        application: Application,
        safeBrowsing: SafeBrowsing?,
        configProvider: ConfigProvider,
        externalProvider: ExternalProvider,
        appStateManager: AppStateManager
    ): SBManager {
        return SBManagerImpl(
            application,
            safeBrowsing,
            configProvider,
            externalProvider,
            appStateManager
        )
    }

    @SBScope
    @Provides
    fun provideSafeBrowsingManager(application: Application): SafeBrowsing? {
        return SBBuilder.getInstance(application)
    }
}
