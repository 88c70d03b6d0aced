/*
 * Binds this module's ConfigProvider to a ConfigProviderImpl wrapping the app's ConfigManager.
 */
package com.android.mcafee.ngm.msging.providers.dagger

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.ngm.dagger.NGMMessagingScope
import com.android.mcafee.ngm.msging.providers.ConfigProvider
import com.android.mcafee.ngm.msging.providers.ConfigProviderImpl

import dagger.Module
import dagger.Provides

@Module
class ConfigProviderModule {

    /**
     * Scoped, so one ConfigProviderImpl is built per messaging component and shared within it.
     */
    @NGMMessagingScope
    @Provides
    fun getConfigManager(configManager: ConfigManager): ConfigProvider = ConfigProviderImpl(configManager)
}
