/*
 * Binds ConfigProvider to a ConfigProviderImpl built over the app's ConfigManager; @CMScope makes
 * Dagger keep one instance per CMScope component, so every injection within it gets the same
 * object.
 */
package com.zenrivio.creditmonitoring.provider.dagger

import com.android.mcafee.providers.ConfigManager
import com.zenrivio.creditmonitoring.dagger.CMScope
import com.zenrivio.creditmonitoring.provider.ConfigProvider
import com.zenrivio.creditmonitoring.provider.ConfigProviderImpl
import dagger.Module
import dagger.Provides

/**
 * The credit monitoring configuration, read from the app's ConfigManager.
 */
@Module
class ConfigProviderModule {

    @CMScope
    @Provides
    fun getConfigProvider(configManager: ConfigManager): ConfigProvider {
        return ConfigProviderImpl(configManager)
    }
}
