/*
 * Supplies an ExternalDependencyProvider by calling getExternalDependency on a held
 * SAExternalDependencyProviderModule instance, with an Application, a PartnerAppStateManager and a
 * ConfigManager drawn from providers. The module is fixed at construction, while the three
 * dependencies are resolved again on every get. The static helper is shared by get and by any
 * caller that already has the arguments. It sends the module's return value through
 * Preconditions.checkNotNullFromProvides, so a null result fails here instead of reaching
 * consumers.
 */
package com.zenrivio.securityadvisor.providers.dagger;

import android.app.Application;

import com.android.mcafee.providers.ConfigManager;
import com.zenrivio.securityadvisor.providers.ExternalDependencyProvider;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SAExternalDependencyProviderModule_GetExternalDependencyFactory implements Factory<ExternalDependencyProvider> {
  /**
   * The module instance whose getExternalDependency method produces the result; any state it holds
   * is reused across every get call.
   */
  private final SAExternalDependencyProviderModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public SAExternalDependencyProviderModule_GetExternalDependencyFactory(
      SAExternalDependencyProviderModule module, Provider<Application> applicationProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ExternalDependencyProvider get() {
    // Resolves the three dependencies in order and then delegates, so a failure in an earlier
    // provider stops the later ones from being queried.
    return getExternalDependency(module, applicationProvider.get(), partnerAppStateManagerProvider.get(), configManagerProvider.get());
  }

  public static SAExternalDependencyProviderModule_GetExternalDependencyFactory create(
      SAExternalDependencyProviderModule module, Provider<Application> applicationProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new SAExternalDependencyProviderModule_GetExternalDependencyFactory(module, applicationProvider, partnerAppStateManagerProvider, configManagerProvider);
  }

  public static ExternalDependencyProvider getExternalDependency(
      SAExternalDependencyProviderModule instance, Application application,
      PartnerAppStateManager partnerAppStateManager, ConfigManager configManager) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException;
    // otherwise the returned object is passed through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.getExternalDependency(application, partnerAppStateManager, configManager));
  }
}
