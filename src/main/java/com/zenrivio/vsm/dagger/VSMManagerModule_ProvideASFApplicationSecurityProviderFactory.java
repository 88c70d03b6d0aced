/*
 * Dagger factory for the AppPreInstallationMonitorCapability that
 * VSMManagerModule.provideASFApplicationSecurityProvider builds from the Application. Each call to
 * get resolves the Application and passes it to the static provision method, which generated code
 * may also call directly. If the module returns null, the call fails at once with a
 * NullPointerException instead of passing null further along.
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
public final class VSMManagerModule_ProvideASFApplicationSecurityProviderFactory implements Factory<AppPreInstallationMonitorCapability> {
  private final VSMManagerModule module;

  private final Provider<Application> applicationProvider;

  public VSMManagerModule_ProvideASFApplicationSecurityProviderFactory(VSMManagerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppPreInstallationMonitorCapability get() {
    // This factory caches nothing, so each get asks the module for a capability again unless the
    // component wraps this factory in a scope.
    return provideASFApplicationSecurityProvider(module, applicationProvider.get());
  }

  public static VSMManagerModule_ProvideASFApplicationSecurityProviderFactory create(
      VSMManagerModule module, Provider<Application> applicationProvider) {
    return new VSMManagerModule_ProvideASFApplicationSecurityProviderFactory(module, applicationProvider);
  }

  public static AppPreInstallationMonitorCapability provideASFApplicationSecurityProvider(
      VSMManagerModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideASFApplicationSecurityProvider(application));
  }
}
