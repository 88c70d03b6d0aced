/*
 * Dagger factory that builds the AppPreInstallationMonitorCapability from four inputs: the
 * Application, a strategy, a primary capability and a fallback capability. Each input comes from
 * its own provider. All four are passed to
 * VSMManagerModule.provideAppPreInstallationMonitorCapability, whose return value becomes the
 * capability for this binding. Because get resolves every provider before the module runs, both
 * the primary and the fallback capability are obtained on each call, whatever the module then does
 * with them. The strategy comes from the strategy factory in this package, which has the matching
 * return type.
 */
package com.zenrivio.vsm.dagger;

import android.app.Application;

import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapability;
import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapabilityStrategy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VSMManagerModule_ProvideAppPreInstallationMonitorCapabilityFactory implements Factory<AppPreInstallationMonitorCapability> {
  private final VSMManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppPreInstallationMonitorCapabilityStrategy> strategyProvider;

  private final Provider<AppPreInstallationMonitorCapability> capabilityProvider;

  // This field has the same type as capabilityProvider. If the two arguments are swapped in create
  // or in the constructor, the code still compiles but hands the primary and fallback capabilities
  // over the wrong way round.
  private final Provider<AppPreInstallationMonitorCapability> fallbackCapabilityProvider;

  public VSMManagerModule_ProvideAppPreInstallationMonitorCapabilityFactory(VSMManagerModule module,
      Provider<Application> applicationProvider,
      Provider<AppPreInstallationMonitorCapabilityStrategy> strategyProvider,
      Provider<AppPreInstallationMonitorCapability> capabilityProvider,
      Provider<AppPreInstallationMonitorCapability> fallbackCapabilityProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.strategyProvider = strategyProvider;
    this.capabilityProvider = capabilityProvider;
    this.fallbackCapabilityProvider = fallbackCapabilityProvider;
  }

  @Override
  public AppPreInstallationMonitorCapability get() {
    // The providers are called in parameter order, so an exception from an earlier provider stops
    // the later ones from being resolved.
    return provideAppPreInstallationMonitorCapability(module, applicationProvider.get(), strategyProvider.get(), capabilityProvider.get(), fallbackCapabilityProvider.get());
  }

  public static VSMManagerModule_ProvideAppPreInstallationMonitorCapabilityFactory create(
      VSMManagerModule module, Provider<Application> applicationProvider,
      Provider<AppPreInstallationMonitorCapabilityStrategy> strategyProvider,
      Provider<AppPreInstallationMonitorCapability> capabilityProvider,
      Provider<AppPreInstallationMonitorCapability> fallbackCapabilityProvider) {
    return new VSMManagerModule_ProvideAppPreInstallationMonitorCapabilityFactory(module, applicationProvider, strategyProvider, capabilityProvider, fallbackCapabilityProvider);
  }

  public static AppPreInstallationMonitorCapability provideAppPreInstallationMonitorCapability(
      VSMManagerModule instance, Application application,
      AppPreInstallationMonitorCapabilityStrategy strategy,
      AppPreInstallationMonitorCapability capability,
      AppPreInstallationMonitorCapability fallbackCapability) {
    // A null result from the module raises a NullPointerException here instead of reaching the
    // code that injects this capability.
    return Preconditions.checkNotNullFromProvides(instance.provideAppPreInstallationMonitorCapability(application, strategy, capability, fallbackCapability));
  }
}
