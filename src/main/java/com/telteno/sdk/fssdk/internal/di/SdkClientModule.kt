package com.telteno.sdk.fssdk.internal.di

import com.telteno.sdk.fssdk.internal.AccessibilityModuleRegistrar
import com.telteno.sdk.fssdk.internal.AppConfiguration
import com.telteno.sdk.fssdk.internal.SettingsModuleRegistrar
import com.telteno.sdk.fssdk.internal.a.ModuleFactoryRegistrar
import com.telteno.sdk.fssdk.internal.injection.SdkModuleDefinition
import com.telteno.core.settings.SchemaRegistry
import com.telteno.core.settings.SettingsRegistry
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import com.telteno.ucf.pedestal.interfaces.SdkConfiguration
import org.koin.core.module.Module
import org.koin.dsl.module
import com.telteno.sdk.fssdk.internal.a.getModule as provisioningModule
import com.telteno.sdk.fssdk.internal.modules.DomainModule as GeneralDomainModule

/**
 * The SDK's own Koin definitions, the first module that SdkCore starts Koin with: the host
 * configuration read from the SDK resources, the SDK entry points and the services, use cases
 * and platform parts that the feature modules of com.telteno.ucf rely on.
 */
internal val sdkClientModule: Module = module {
    single<SdkConfiguration> { AppConfiguration(get()) }
    // Which features the host build includes, read by SdkCore before any feature module loads.
    single<FeatureConfig> { FeatureConfig(get<SdkConfiguration>()) }
    // Remote configuration values handed over by the cosmos worker.
    single { SettingsRegistry() }
    single { SchemaRegistry() }

    SdkModuleDefinition(this)
    DomainModule(this)
    GeneralDomainModule(this)
    ServiceModule(this)
    ModuleFactoryRegistrar(this)
    AccessibilityModuleRegistrar(this)
    SettingsModuleRegistrar(this)

    includes(getKoinModule(), sdkModule, accessibilityModule, provisioningModule())
    includes(modules)
}
