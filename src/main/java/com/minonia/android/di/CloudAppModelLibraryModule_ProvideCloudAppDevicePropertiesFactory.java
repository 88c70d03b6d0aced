/*
 * Maps the CloudAppDeviceProperties interface onto a CloudAppDevicePropertiesImpl. On get(), the
 * impl is obtained from the provider and passed to the module, whose result is null-checked and
 * returned. The Singleton scope is recorded as metadata only, and no instance is stored by the
 * factory.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.CloudAppDeviceProperties;
import com.bridato.syncdrive.android.model.configuration.CloudAppDevicePropertiesImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudAppModelLibraryModule_ProvideCloudAppDevicePropertiesFactory implements Factory<CloudAppDeviceProperties> {
  // Module supplying the provide method; the same instance serves every get() call.
  private final CloudAppModelLibraryModule module;

  // Queried once per get() call for the concrete device properties object.
  private final Provider<CloudAppDevicePropertiesImpl> devicePropertiesProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppDevicePropertiesFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppDevicePropertiesImpl> devicePropertiesProvider) {
    this.module = module;
    this.devicePropertiesProvider = devicePropertiesProvider;
  }

  @Override
  public CloudAppDeviceProperties get() {
    // Resolves the dependency, then delegates to the static helper so the null check applies.
    return provideCloudAppDeviceProperties(module, devicePropertiesProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppDevicePropertiesFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppDevicePropertiesImpl> devicePropertiesProvider) {
    return new CloudAppModelLibraryModule_ProvideCloudAppDevicePropertiesFactory(module, devicePropertiesProvider);
  }

  public static CloudAppDeviceProperties provideCloudAppDeviceProperties(
      CloudAppModelLibraryModule instance, CloudAppDevicePropertiesImpl deviceProperties) {
    // A null return from the module becomes a NullPointerException raised by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppDeviceProperties(deviceProperties));
  }
}
