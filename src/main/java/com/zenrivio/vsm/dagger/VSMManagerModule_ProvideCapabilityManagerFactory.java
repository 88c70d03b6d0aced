/*
 * Dagger factory that builds the CapabilityManager from the Application, one
 * FileChangeMonitorCapability and one AppPreInstallationMonitorCapability. Several factories in
 * this package return each of those capability types, so the component's bindings decide which
 * implementation arrives here, not this class. get resolves all three providers in parameter order
 * and passes the results to VSMManagerModule.provideCapabilityManager through the static helper.
 * create is the entry point the component uses to wire these providers.
 */
package com.zenrivio.vsm.dagger;

import android.app.Application;

import com.zenrivio.capability.CapabilityManager;
import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapability;
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VSMManagerModule_ProvideCapabilityManagerFactory implements Factory<CapabilityManager> {
  private final VSMManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<FileChangeMonitorCapability> fileChangeMonitorCapabilityProvider;

  private final Provider<AppPreInstallationMonitorCapability> appPreInstallationMonitorCapabilityProvider;

  public VSMManagerModule_ProvideCapabilityManagerFactory(VSMManagerModule module,
      Provider<Application> applicationProvider,
      Provider<FileChangeMonitorCapability> fileChangeMonitorCapabilityProvider,
      Provider<AppPreInstallationMonitorCapability> appPreInstallationMonitorCapabilityProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.fileChangeMonitorCapabilityProvider = fileChangeMonitorCapabilityProvider;
    this.appPreInstallationMonitorCapabilityProvider = appPreInstallationMonitorCapabilityProvider;
  }

  @Override
  public CapabilityManager get() {
    // Both capabilities are resolved before the manager is built, so an exception from either
    // provider comes out of this call before the module method runs.
    return provideCapabilityManager(module, applicationProvider.get(), fileChangeMonitorCapabilityProvider.get(), appPreInstallationMonitorCapabilityProvider.get());
  }

  public static VSMManagerModule_ProvideCapabilityManagerFactory create(VSMManagerModule module,
      Provider<Application> applicationProvider,
      Provider<FileChangeMonitorCapability> fileChangeMonitorCapabilityProvider,
      Provider<AppPreInstallationMonitorCapability> appPreInstallationMonitorCapabilityProvider) {
    return new VSMManagerModule_ProvideCapabilityManagerFactory(module, applicationProvider, fileChangeMonitorCapabilityProvider, appPreInstallationMonitorCapabilityProvider);
  }

  public static CapabilityManager provideCapabilityManager(VSMManagerModule instance,
      Application application,
      FileChangeMonitorCapability fileChangeMonitorCapability,
      AppPreInstallationMonitorCapability appPreInstallationMonitorCapability) {
    // If the module returns null, a NullPointerException is thrown instead of null being injected
    // as the manager.
    return Preconditions.checkNotNullFromProvides(instance.provideCapabilityManager(application, fileChangeMonitorCapability, appPreInstallationMonitorCapability));
  }
}
