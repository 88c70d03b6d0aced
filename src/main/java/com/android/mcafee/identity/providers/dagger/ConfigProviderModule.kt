/*
 * Dagger module that binds ConfigProvider to a new ConfigProviderImpl built over the injected
 * ConfigManager.
 */
package com.android.mcafee.identity.providers.dagger

import com.android.mcafee.identity.providers.ConfigProvider
import com.android.mcafee.identity.providers.ConfigProviderImpl
import com.android.mcafee.providers.ConfigManager

import dagger.Module
import dagger.Provides

@Module
class ConfigProviderModule {

    /**
     * Has no scope annotation, so each injection gets its own instance, and all of them share the
     * one ConfigManager.
     */
    @Provides
    fun getConfigProvider(configManager: ConfigManager): ConfigProvider = ConfigProviderImpl(configManager)
}
