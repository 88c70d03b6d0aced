/*
 * Supplies the DeviceProperties binding. It takes a CloudAppDevicePropertiesImpl from its provider
 * and passes it through the module's provideDeviceProperties, and the module's result becomes the
 * DeviceProperties value. get() resolves the provider, then uses the static helper, which makes
 * the module call and rejects a null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.CloudAppDevicePropertiesImpl;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope appears only as metadata. This class keeps no instance, so every get() calls the
 * module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideDevicePropertiesFactory implements Factory<DeviceProperties> {
    private final CloudAppModelLibraryModule module;

    /**
     * Resolved only inside get(), once per call.
     */
    private final Provider<CloudAppDevicePropertiesImpl> devicePropertiesProvider;

    public CloudAppModelLibraryModule_ProvideDevicePropertiesFactory(
            CloudAppModelLibraryModule module,
            Provider<CloudAppDevicePropertiesImpl> devicePropertiesProvider) {
        this.module = module;
        this.devicePropertiesProvider = devicePropertiesProvider;
    }

    @Override
    public DeviceProperties get() {
        return provideDeviceProperties(module, devicePropertiesProvider.get());
    }

    /**
     * Equivalent to the constructor. It performs no validation.
     */
    public static CloudAppModelLibraryModule_ProvideDevicePropertiesFactory create(
            CloudAppModelLibraryModule module,
            Provider<CloudAppDevicePropertiesImpl> devicePropertiesProvider) {
        return new CloudAppModelLibraryModule_ProvideDevicePropertiesFactory(module, devicePropertiesProvider);
    }

    public static DeviceProperties provideDeviceProperties(CloudAppModelLibraryModule instance,
                                                           CloudAppDevicePropertiesImpl devicePropertiesImpl) {
        // A null from the module is turned into a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideDeviceProperties(devicePropertiesImpl));
    }
}
