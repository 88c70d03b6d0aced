/*
 * Supplies DeviceUtil by calling the module's no-argument provideDeviceUtil and rejecting a null
 * result.
 */
package com.minonia.android.di;

import com.minonia.syncdrive.android.image.util.DeviceUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata marks this binding as unscoped. Nothing is cached either, so each get()
 * asks the module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideDeviceUtilFactory implements Factory<DeviceUtil> {
    private final CloudAppModelLibraryModule module;

    public CloudAppModelLibraryModule_ProvideDeviceUtilFactory(CloudAppModelLibraryModule module) {
        this.module = module;
    }

    @Override
    public DeviceUtil get() {
        return provideDeviceUtil(module);
    }

    /**
     * Equivalent to the constructor.
     */
    public static CloudAppModelLibraryModule_ProvideDeviceUtilFactory create(
            CloudAppModelLibraryModule module) {
        return new CloudAppModelLibraryModule_ProvideDeviceUtilFactory(module);
    }

    public static DeviceUtil provideDeviceUtil(CloudAppModelLibraryModule instance) {
        // A null from the module surfaces as a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideDeviceUtil());
    }
}
