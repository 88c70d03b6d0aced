/*
 * Provides the protection score module's ConfigProvider, a ConfigProviderImpl over the app's
 * ConfigManager, from which the score service's base URL is read.
 */
package com.android.mcafee.pscore.msging.providers.dagger

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.pscore.dagger.PScoreMessagingScope
import com.android.mcafee.pscore.msging.providers.ConfigProvider
import com.android.mcafee.pscore.msging.providers.ConfigProviderImpl

import dagger.Module
import dagger.Provides

@Module
class ConfigProviderModule {

    /**
     * Scoped: built once per protection score component.
     */
    @PScoreMessagingScope
    @Provides
    fun getConfigManager(configManager: ConfigManager): ConfigProvider = ConfigProviderImpl(configManager)
}
