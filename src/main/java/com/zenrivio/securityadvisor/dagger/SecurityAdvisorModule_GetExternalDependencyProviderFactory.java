/*
 * Supplies an ExternalDependencyProvider by calling
 * SecurityAdvisorModule.getExternalDependencyProvider with an Application, a
 * PartnerAppStateManager and a ConfigManager taken from their providers. get() reads all three
 * providers on every call and builds the result through the static method. That static method
 * rejects a null result, so consumers never receive null from this factory.
 */
package com.zenrivio.securityadvisor.dagger;

import android.app.Application;

import com.android.mcafee.providers.ConfigManager;
import com.zenrivio.securityadvisor.providers.ExternalDependencyProvider;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "KotlinInternal"
})
public final class SecurityAdvisorModule_GetExternalDependencyProviderFactory implements Factory<ExternalDependencyProvider> {
  // This module instance actually builds the object. It is kept so every get() can call its
  // method.
  private final SecurityAdvisorModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  // Only stores the module and providers; no dependency is resolved until get() is called.
  public SecurityAdvisorModule_GetExternalDependencyProviderFactory(SecurityAdvisorModule module,
      Provider<Application> applicationProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ExternalDependencyProvider get() {
    // The providers are read in parameter order each time get() runs: application, then partner
    // state, then config. This factory keeps nothing between calls.
    return getExternalDependencyProvider(module, applicationProvider.get(), partnerAppStateManagerProvider.get(), configManagerProvider.get());
  }

  // Static factory taking the same four arguments in the same order as the constructor.
  public static SecurityAdvisorModule_GetExternalDependencyProviderFactory create(
      SecurityAdvisorModule module, Provider<Application> applicationProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new SecurityAdvisorModule_GetExternalDependencyProviderFactory(module, applicationProvider, partnerAppStateManagerProvider, configManagerProvider);
  }

  public static ExternalDependencyProvider getExternalDependencyProvider(
      SecurityAdvisorModule instance, Application application,
      PartnerAppStateManager partnerAppStateManager, ConfigManager configManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so the failure appears here rather than later in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.getExternalDependencyProvider(application, partnerAppStateManager, configManager));
  }
}
