/*
 * Supplies an AppConfigManagerService: get() asks its provider for an AppConfigManager and passes
 * it, with the module, to the static provide method. That method calls the module's provide method
 * and rejects a null result. The annotation records singleton scope, but get() keeps no instance
 * and calls the module again on every call.
 */
package com.minonia.vzauthentication.di;

import com.torsavio.android.appconfigs.AppConfigManagerService;
import com.minonia.vzauthentication.dependencies.AppConfigManager;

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
    "rawtypes"
})
public final class VZAuthenticationModule_ProvideAppConfigManagerServiceFactory implements Factory<AppConfigManagerService> {
  // The module is held rather than called statically because its provide method is an instance
  // method.
  private final VZAuthenticationModule module;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  public VZAuthenticationModule_ProvideAppConfigManagerServiceFactory(VZAuthenticationModule module,
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.module = module;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public AppConfigManagerService get() {
    // The provider is asked on each call, so whether the AppConfigManager is new or shared depends
    // on that provider's own scope.
    return provideAppConfigManagerService(module, appConfigManagerProvider.get());
  }

  public static VZAuthenticationModule_ProvideAppConfigManagerServiceFactory create(
      VZAuthenticationModule module, Provider<AppConfigManager> appConfigManagerProvider) {
    return new VZAuthenticationModule_ProvideAppConfigManagerServiceFactory(module, appConfigManagerProvider);
  }

  public static AppConfigManagerService provideAppConfigManagerService(
      VZAuthenticationModule instance, AppConfigManager appConfigManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null service.
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigManagerService(appConfigManager));
  }
}
