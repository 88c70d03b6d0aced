/*
 * Dagger factory for the AppPreInstallationMonitorCapabilityStrategy. It needs nothing but the
 * module, so get only forwards to
 * VSMManagerModule.provideAppPreInstallationMonitorCapabilityStrategy through the static helper.
 * The pre-installation capability factory takes this type as its strategy input. If the module
 * returns null, checkNotNullFromProvides throws a NullPointerException.
 */
package com.zenrivio.vsm.dagger;

import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapabilityStrategy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VSMManagerModule_ProvideAppPreInstallationMonitorCapabilityStrategyFactory implements Factory<AppPreInstallationMonitorCapabilityStrategy> {
  private final VSMManagerModule module;

  public VSMManagerModule_ProvideAppPreInstallationMonitorCapabilityStrategyFactory(
      VSMManagerModule module) {
    this.module = module;
  }

  @Override
  public AppPreInstallationMonitorCapabilityStrategy get() {
    return provideAppPreInstallationMonitorCapabilityStrategy(module);
  }

  public static VSMManagerModule_ProvideAppPreInstallationMonitorCapabilityStrategyFactory create(
      VSMManagerModule module) {
    return new VSMManagerModule_ProvideAppPreInstallationMonitorCapabilityStrategyFactory(module);
  }

  public static AppPreInstallationMonitorCapabilityStrategy provideAppPreInstallationMonitorCapabilityStrategy(
      VSMManagerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppPreInstallationMonitorCapabilityStrategy());
  }
}
