package com.zenrivio.securityadvisor.providers.dagger

import android.app.Application
import com.android.mcafee.providers.ConfigManager
import com.zenrivio.securityadvisor.providers.ExternalDependencyProvider
import com.zenrivio.securityadvisor.providers.ExternalDependencyProviderImpl
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import dagger.Module
import dagger.Provides

/**
 * Provides the security advisor's view of the app settings to the screens.
 */
@Module
class SAExternalDependencyProviderModule {
    @Provides
    fun getExternalDependency(
        application: Application,
        partnerAppStateManager: PartnerAppStateManager,
        configManager: ConfigManager
    ): ExternalDependencyProvider {
        return ExternalDependencyProviderImpl(application, partnerAppStateManager, configManager)
    }
}
