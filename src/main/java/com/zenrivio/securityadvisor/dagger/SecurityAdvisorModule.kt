package com.zenrivio.securityadvisor.dagger

import android.app.Application
import com.android.mcafee.providers.ConfigManager
import com.zenrivio.securityadvisor.providers.ExternalDependencyProvider
import com.zenrivio.securityadvisor.providers.ExternalDependencyProviderImpl
import com.zenrivio.securityadvisor.token.SecurityAdvisorService
import com.zenrivio.securityadvisor.token.SecurityAdvisorTokenManager
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.verizon.foundation.utils.VZWCspTokenProvider
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/**
 * Provides the advisor's token service, its token manager and the app settings they read.
 */
@Module
class SecurityAdvisorModule {
    @Provides
    fun getExternalDependencyProvider(
        application: Application,
        partnerAppStateManager: PartnerAppStateManager,
        configManager: ConfigManager
    ): ExternalDependencyProvider {
        return ExternalDependencyProviderImpl(application, partnerAppStateManager, configManager)
    }

    @Provides
    fun getSecurityAdvisorService(retrofit: Retrofit): SecurityAdvisorService {
        return retrofit.create(SecurityAdvisorService::class.java)
    }

    @Provides
    fun provideSecurityAdvisorTokenManager(
        application: Application,
        securityAdvisorService: SecurityAdvisorService,
        externalDependencyProvider: ExternalDependencyProvider,
        partnerAppStateManager: PartnerAppStateManager,
        cspTokenProvider: VZWCspTokenProvider
    ): SecurityAdvisorTokenManager {
        return SecurityAdvisorTokenManager(application, securityAdvisorService, externalDependencyProvider,
            partnerAppStateManager, cspTokenProvider)
    }
}
