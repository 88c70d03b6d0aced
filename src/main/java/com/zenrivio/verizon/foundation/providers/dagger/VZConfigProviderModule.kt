/*
 * Dagger module that binds VZConfigProvider to a VZConfigProviderImpl built on the injected
 * ConfigManager. @Singleton makes one component share a single instance.
 */
package com.zenrivio.verizon.foundation.providers.dagger

import com.android.mcafee.providers.ConfigManager
import com.zenrivio.verizon.foundation.providers.VZConfigProvider
import com.zenrivio.verizon.foundation.providers.VZConfigProviderImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class VZConfigProviderModule {
    @Singleton
    @Provides
    fun getVZConfigProvider(configManager: ConfigManager): VZConfigProvider =
        VZConfigProviderImpl(configManager)
}
