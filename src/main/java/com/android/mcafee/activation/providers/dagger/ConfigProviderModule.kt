/*
 * Dagger module that provides the ConfigProvider binding by wrapping the ConfigManager from the
 * graph in a ConfigProviderImpl.
 */
package com.android.mcafee.activation.providers.dagger

import com.android.mcafee.activation.dagger.ActivationScope
import com.android.mcafee.activation.providers.ConfigProvider
import com.android.mcafee.activation.providers.ConfigProviderImpl
import com.android.mcafee.providers.ConfigManager
import dagger.Module
import dagger.Provides

@Module
class ConfigProviderModule {

    /**
     * ActivationScope means one instance is created per scoped component and reused after that.
     */
    @ActivationScope
    @Provides
    fun getConfigProvider(configManager: ConfigManager): ConfigProvider {
        return ConfigProviderImpl(configManager)
    }
}
