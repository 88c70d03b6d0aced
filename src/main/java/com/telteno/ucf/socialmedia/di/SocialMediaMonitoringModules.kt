package com.telteno.ucf.socialmedia.di

import com.telteno.ucf.socialmedia.SocialMediaMonitoringManager
import com.telteno.ucf.socialmedia.api.client.SocialMediaApiClient
import com.telteno.ucf.socialmedia.monitoring.SocialMediaMonitoring
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of social-media monitoring, loaded by the SDK core when the feature is on. The
 * manager takes the doorman configuration and the call executor from the core modules.
 */
val socialMediaMonitoringModules: Module = module {
    single { SocialMediaApiClient() }
    single<SocialMediaMonitoring> { SocialMediaMonitoringManager(get(), get(), get()) }
}
