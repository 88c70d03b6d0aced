/*
 * Wires the VSM engine graph in two chains. ResourceUtils and ExternalDependencyProvider feed
 * VSMSDKConfig, which feeds the VSMManager singleton. The media/asf and asf/system named providers
 * are wrapped in composites, which are added to one CapabilityManager and passed to the engine's
 * dependency injector. Every binding except getVSMSdkConfig is @Singleton, so each is built once
 * per component.
 */
package com.zenrivio.vsm.dagger

import android.app.Application
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.asf.applicationsecurity.ASFApplicationSecurityProvider
import com.zenrivio.asf.filesystemsecurity.AsfFileChangeMonitorProvider
import com.zenrivio.capability.CapabilityManager
import com.zenrivio.capability.CapabilityManagerImpl
import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapability
import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapabilityImpl
import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapabilityStrategy
import com.zenrivio.capability.applicationsecurity.DefaultAppPreInstallationMonitorCapabilityStrategy
import com.zenrivio.capability.filesystemsecurity.DefaultFileChangeMonitorCapabilityStrategy
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapability
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapabilityImpl
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapabilityStrategy
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.builder.VSMBuilder
import com.zenrivio.sdk.vsm.builder.VSMSDKConfig
import com.zenrivio.systemprovider.pkginstall.SystemApplicationSecurityProvider
import com.zenrivio.vsm.fw.debug.separate.VsmSeparateDetectionLog
import com.zenrivio.vsm.fw.utils.ResourceUtils
import com.zenrivio.vsm.provider.ExternalDependencyProvider
import com.zenrivio.vsm.provider.ExternalDependencyProviderImpl
import com.zenrivio.vsmandroid.VSMMediaFileChangeMonitorProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * Builds the app's VSM manager from the VSM license config, and the capability tree the real-time
 * scan uses: a file change monitor (media provider first, ASF as fallback) and a pre-installation
 * monitor (ASF first, package verifier as fallback), both held by one capability manager.
 */
@Module
class VSMManagerModule {

    /**
     * The single ResourceUtils instance supplies the encryption flag, raw resource id and config
     * key that getVSMSdkConfig puts into the engine config.
     */
    @Provides
    @Singleton
    fun provideResourceFileChangeMonitorCapabilityUtils(application: Application): ResourceUtils {
        return ResourceUtils(application)
    }

    /**
     * The instance id that goes into the engine config is read through this provider, which is
     * built on the AppStateManager.
     */
    @Provides
    @Singleton
    fun provideExternalDependencyProvider(appStateManager: AppStateManager): ExternalDependencyProvider {
        return ExternalDependencyProviderImpl(appStateManager)
    }

    /**
     * This binding is unscoped, so every injection point that asks for a VSMSDKConfig gets a new
     * one built from the current resource values and instance id.
     */
    @Provides
    fun getVSMSdkConfig(resourceUtils: ResourceUtils, externalDependencyProvider: ExternalDependencyProvider): VSMSDKConfig {
        return VSMSDKConfig(resourceUtils.isFileEncrypted(), resourceUtils.getRawResourceId(),
            resourceUtils.getConfigKey(), externalDependencyProvider.getInstanceId())
    }

    /**
     * The config takes effect only when this call creates the manager.
     */
    @Provides
    @Singleton
    fun provideVsmManager(application: Application, config: VSMSDKConfig): VSMManager {
        // Being @Singleton, this builder call runs once per component, so the resource config is
        // read only the first time a VSMManager is requested.
        return VSMBuilder.getInstance(application, config)
    }

    @Provides
    @Singleton
    fun provideFileChangeMonitorCapabilityStrategy(): FileChangeMonitorCapabilityStrategy {
        return DefaultFileChangeMonitorCapabilityStrategy()
    }

    @Provides
    @Singleton
    @Named("media")
    fun provideMediaFileChangeMonitorCapability(application: Application): FileChangeMonitorCapability {
        // The @Named qualifiers let two FileChangeMonitorCapability bindings exist side by side;
        // provideFileChangeMonitorCapability asks for each one by its name.
        return VSMMediaFileChangeMonitorProvider(application)
    }

    @Provides
    @Singleton
    @Named("asf")
    fun provideAsfFileChangeMonitorCapability(application: Application): FileChangeMonitorCapability {
        return AsfFileChangeMonitorProvider(application)
    }

    /**
     * The strategy serves each call from the first supported provider, in the order added.
     */
    @Provides
    @Singleton
    fun provideFileChangeMonitorCapability(application: Application, strategy: FileChangeMonitorCapabilityStrategy,
                                           @Named("media") capability: FileChangeMonitorCapability,
                                           @Named("asf") fallbackCapability: FileChangeMonitorCapability): FileChangeMonitorCapability {
        val monitor = FileChangeMonitorCapabilityImpl(application)
        monitor.addItem(capability)
        // Swapping this line with the previous one would make ASF the preferred file change
        // monitor and the media provider the fallback.
        monitor.addItem(fallbackCapability)
        monitor.addItem(strategy)
        return monitor
    }

    @Provides
    @Singleton
    fun provideAppPreInstallationMonitorCapabilityStrategy(): AppPreInstallationMonitorCapabilityStrategy {
        return DefaultAppPreInstallationMonitorCapabilityStrategy()
    }

    @Provides
    @Singleton
    @Named("asf")
    fun provideASFApplicationSecurityProvider(application: Application): AppPreInstallationMonitorCapability {
        return ASFApplicationSecurityProvider(application)
    }

    @Provides
    @Singleton
    @Named("system")
    fun provideSystemApplicationSecurityProvider(application: Application): AppPreInstallationMonitorCapability {
        return SystemApplicationSecurityProvider(application)
    }

    @Provides
    @Singleton
    fun provideAppPreInstallationMonitorCapability(application: Application, strategy: AppPreInstallationMonitorCapabilityStrategy,
                                                   @Named("asf") capability: AppPreInstallationMonitorCapability,
                                                   @Named("system") fallbackCapability: AppPreInstallationMonitorCapability): AppPreInstallationMonitorCapability {
        val monitor = AppPreInstallationMonitorCapabilityImpl(application)
        monitor.addItem(capability)
        monitor.addItem(fallbackCapability)
        // This composite is built the same way as the file change composite: the providers are
        // added in order of preference, and the strategy is added last.
        monitor.addItem(strategy)
        return monitor
    }

    /**
     * Also handed to the engine, so its real-time scanners find the capabilities built here.
     */
    @Provides
    @Singleton
    fun provideCapabilityManager(application: Application, fileChangeMonitorCapability: FileChangeMonitorCapability,
                                 appPreInstallationMonitorCapability: AppPreInstallationMonitorCapability): CapabilityManager {
        val manager = CapabilityManagerImpl(application)
        manager.addItem(fileChangeMonitorCapability)
        manager.addItem(appPreInstallationMonitorCapability)
        // The engine injector gets the manager only as a side effect of this provider running. The
        // engine therefore sees these capabilities only after something first requests a
        // CapabilityManager from the graph.
        VSMBuilder.getDependencyInjector().setCapabilityManager(manager)
        return manager
    }

    @Provides
    @Singleton
    fun provideSeparateDetectionLog(application: Application, vsmManager: VSMManager): VsmSeparateDetectionLog {
        // This depends on the VSMManager singleton, so requesting the log also causes the engine
        // manager to be built.
        return VsmSeparateDetectionLog(application, vsmManager)
    }
}
