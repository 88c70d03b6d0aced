/*
 * Dagger factory for the AppPreInstallationMonitorCapability that
 * VSMManagerModule.provideSystemApplicationSecurityProvider builds from the Application. It
 * returns the same interface type as the other pre-installation capability factories, so which of
 * them is injected depends on the component's bindings. Each call to get resolves the Application
 * and forwards it through the static helper.
 */
package com.zenrivio.vsm.dagger;

import android.app.Application;

import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VSMManagerModule_ProvideSystemApplicationSecurityProviderFactory implements Factory<AppPreInstallationMonitorCapability> {
  private final VSMManagerModule module;

  private final Provider<Application> applicationProvider;

  public VSMManagerModule_ProvideSystemApplicationSecurityProviderFactory(VSMManagerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppPreInstallationMonitorCapability get() {
    return provideSystemApplicationSecurityProvider(module, applicationProvider.get());
  }

  public static VSMManagerModule_ProvideSystemApplicationSecurityProviderFactory create(
      VSMManagerModule module, Provider<Application> applicationProvider) {
    return new VSMManagerModule_ProvideSystemApplicationSecurityProviderFactory(module, applicationProvider);
  }

  public static AppPreInstallationMonitorCapability provideSystemApplicationSecurityProvider(
      VSMManagerModule instance, Application application) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideSystemApplicationSecurityProvider(application));
  }
}
