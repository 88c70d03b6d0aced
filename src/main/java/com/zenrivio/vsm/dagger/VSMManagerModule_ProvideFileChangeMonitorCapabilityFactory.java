/*
 * Dagger factory that builds the FileChangeMonitorCapability from the Application, a
 * FileChangeMonitorCapabilityStrategy, a primary capability and a fallback capability. Each input
 * comes from its own provider. All four are passed to
 * VSMManagerModule.provideFileChangeMonitorCapability, and its return value becomes the capability
 * for this binding. Every get resolves both capabilities before the module runs, whatever the
 * module then does with them. The strategy factory in this package has the matching return type
 * for the strategy input.
 */
package com.zenrivio.vsm.dagger;

import android.app.Application;

import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapability;
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapabilityStrategy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VSMManagerModule_ProvideFileChangeMonitorCapabilityFactory implements Factory<FileChangeMonitorCapability> {
  private final VSMManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<FileChangeMonitorCapabilityStrategy> strategyProvider;

  private final Provider<FileChangeMonitorCapability> capabilityProvider;

  // This field has the same type as capabilityProvider. If the two are swapped in create or in the
  // constructor, the code still compiles but the primary and fallback roles are reversed.
  private final Provider<FileChangeMonitorCapability> fallbackCapabilityProvider;

  public VSMManagerModule_ProvideFileChangeMonitorCapabilityFactory(VSMManagerModule module,
      Provider<Application> applicationProvider,
      Provider<FileChangeMonitorCapabilityStrategy> strategyProvider,
      Provider<FileChangeMonitorCapability> capabilityProvider,
      Provider<FileChangeMonitorCapability> fallbackCapabilityProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.strategyProvider = strategyProvider;
    this.capabilityProvider = capabilityProvider;
    this.fallbackCapabilityProvider = fallbackCapabilityProvider;
  }

  @Override
  public FileChangeMonitorCapability get() {
    // The providers are called in parameter order. An exception from the strategy or primary
    // provider means the fallback provider is never resolved.
    return provideFileChangeMonitorCapability(module, applicationProvider.get(), strategyProvider.get(), capabilityProvider.get(), fallbackCapabilityProvider.get());
  }

  public static VSMManagerModule_ProvideFileChangeMonitorCapabilityFactory create(
      VSMManagerModule module, Provider<Application> applicationProvider,
      Provider<FileChangeMonitorCapabilityStrategy> strategyProvider,
      Provider<FileChangeMonitorCapability> capabilityProvider,
      Provider<FileChangeMonitorCapability> fallbackCapabilityProvider) {
    return new VSMManagerModule_ProvideFileChangeMonitorCapabilityFactory(module, applicationProvider, strategyProvider, capabilityProvider, fallbackCapabilityProvider);
  }

  public static FileChangeMonitorCapability provideFileChangeMonitorCapability(
      VSMManagerModule instance, Application application,
      FileChangeMonitorCapabilityStrategy strategy, FileChangeMonitorCapability capability,
      FileChangeMonitorCapability fallbackCapability) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFileChangeMonitorCapability(application, strategy, capability, fallbackCapability));
  }
}
