/*
 * Supplies the FetchInstalledApplicationsManager built by FetchInstalledAppsManagerModule,
 * adapting the module's provideAllAppsManager method to Dagger's Factory interface. get() and the
 * static provideAllAppsManager both call the module method on every call and keep no instance.
 */
package com.zenrivio.vpn.dagger;

import com.zenrivio.vpn.FetchInstalledApplicationsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchInstalledAppsManagerModule_ProvideAllAppsManagerFactory implements Factory<FetchInstalledApplicationsManager> {
  private final FetchInstalledAppsManagerModule module;

  public FetchInstalledAppsManagerModule_ProvideAllAppsManagerFactory(
      FetchInstalledAppsManagerModule module) {
    this.module = module;
  }

  @Override
  public FetchInstalledApplicationsManager get() {
    return provideAllAppsManager(module);
  }

  public static FetchInstalledAppsManagerModule_ProvideAllAppsManagerFactory create(
      FetchInstalledAppsManagerModule module) {
    return new FetchInstalledAppsManagerModule_ProvideAllAppsManagerFactory(module);
  }

  public static FetchInstalledApplicationsManager provideAllAppsManager(
      FetchInstalledAppsManagerModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideAllAppsManager());
  }
}
