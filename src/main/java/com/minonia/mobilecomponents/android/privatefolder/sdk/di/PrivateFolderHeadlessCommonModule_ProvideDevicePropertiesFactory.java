/*
 * Binds the DeviceProperties interface to DevicePropertiesImpl through
 * PrivateFolderHeadlessCommonModule.provideDeviceProperties. get() resolves the implementation
 * provider and delegates to the static provide method, which rejects a null module result.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded; this class does not cache, so each get() calls the module
 * again unless the holder of the factory applies the scope.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PrivateFolderHeadlessCommonModule_ProvideDevicePropertiesFactory implements Factory<DeviceProperties> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<DevicePropertiesImpl> devicePropertiesProvider;

  @Override
  public DeviceProperties get() {
    // The implementation is obtained from its provider on each call before being passed to the
    // module.
    return provideDeviceProperties(module, devicePropertiesProvider.get());
  }

  public PrivateFolderHeadlessCommonModule_ProvideDevicePropertiesFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<DevicePropertiesImpl> devicePropertiesProvider) {
    this.module = module;
    this.devicePropertiesProvider = devicePropertiesProvider;
  }

  public static PrivateFolderHeadlessCommonModule_ProvideDevicePropertiesFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<DevicePropertiesImpl> devicePropertiesProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideDevicePropertiesFactory(module, devicePropertiesProvider);
  }

  public static DeviceProperties provideDeviceProperties(
      PrivateFolderHeadlessCommonModule module, DevicePropertiesImpl deviceProperties) {
    return Preconditions.checkNotNullFromProvides(module.provideDeviceProperties(deviceProperties));
  }
}
