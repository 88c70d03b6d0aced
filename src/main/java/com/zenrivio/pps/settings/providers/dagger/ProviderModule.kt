/*
 * Dagger bindings that wrap the shared ConfigManager, AppStateManager and FeatureManager in the
 * settings feature's provider interfaces.
 */
package com.zenrivio.pps.settings.providers.dagger

import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.pps.settings.providers.ConfigProvider
import com.zenrivio.pps.settings.providers.ConfigProviderImpl
import com.zenrivio.pps.settings.providers.ExternalDataProvider
import com.zenrivio.pps.settings.providers.ExternalDataProviderImpl
import dagger.Module
import dagger.Provides

@Module
class ProviderModule {

    /**
     * The binding is unscoped, so each injection builds a new ConfigProviderImpl over the same
     * ConfigManager.
     */
    @Provides
    fun getConfigProvider(configManager: ConfigManager): ConfigProvider = ConfigProviderImpl(configManager)

    /**
     * Also unscoped: separate instances share state only through the managers passed in.
     */
    @Provides
    fun getExternalDataProvider(appStateManager: AppStateManager, featureManager: FeatureManager): ExternalDataProvider =
        ExternalDataProviderImpl(appStateManager, featureManager)
}
