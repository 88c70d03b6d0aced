package com.telteno.ucf.socialmedia.di

import androidx.lifecycle.LiveData
import com.telteno.ucf.domain.feature.FeatureStatusUseCase
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.pedestal.common.feature.FeatureStateMapper
import com.telteno.ucf.socialmedia.SocialMediaMonitoringManager
import com.telteno.ucf.socialmedia.api.client.SocialMediaApiClient
import com.telteno.ucf.socialmedia.domain.usecase.AddAccountUseCase
import com.telteno.ucf.socialmedia.domain.usecase.DeleteAlertUseCase
import com.telteno.ucf.socialmedia.domain.usecase.GetAlertUseCase
import com.telteno.ucf.socialmedia.domain.usecase.GetAlertsUseCase
import com.telteno.ucf.socialmedia.domain.usecase.GetAvailablePlatformsUseCase
import com.telteno.ucf.socialmedia.domain.usecase.GetMonitoredAccountsUseCase
import com.telteno.ucf.socialmedia.domain.usecase.ReauthenticateAccountUseCase
import com.telteno.ucf.socialmedia.domain.usecase.RemoveAccountUseCase
import com.telteno.ucf.socialmedia.monitoring.SocialMediaMonitoring
import com.telteno.ucf.pedestal.call.executor.CallExecutor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of social-media monitoring, loaded by the SDK core when the feature is on. The
 * manager takes the doorman configuration and the call executor from the core modules.
 */
val socialMediaMonitoringModules: Module = module {
    single { SocialMediaApiClient() }
    single { CallExecutor() }
    single<SocialMediaMonitoring> { SocialMediaMonitoringManager(get(), get(), get()) }
    // The feature is provisioned when these modules are loaded; it is enabled while its callback
    // is on and active while the manager is.
    single {
        val monitoring: SocialMediaMonitoring = get()
        FeatureStatusUseCase(object : FeatureState {
            override fun isProvisioned(): Boolean = true
            override fun enabled(): LiveData<Boolean> = monitoring.observeCallbackState()
            override fun active(): LiveData<Boolean> = monitoring.observeActive()
        })
    }
    single { FeatureStateMapper() }
    factory { GetAvailablePlatformsUseCase(get()) }
    factory { AddAccountUseCase(get()) }
    factory { ReauthenticateAccountUseCase(get()) }
    factory { GetMonitoredAccountsUseCase(get()) }
    factory { RemoveAccountUseCase(get()) }
    factory { GetAlertsUseCase(get()) }
    factory { GetAlertUseCase(get()) }
    factory { DeleteAlertUseCase(get()) }
}
