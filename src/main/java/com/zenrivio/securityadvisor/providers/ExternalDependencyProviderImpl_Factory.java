/*
 * Builds an ExternalDependencyProviderImpl by taking an Application, a PartnerAppStateManager and
 * a ConfigManager from providers and passing them to its constructor. create only stores the
 * providers. get resolves all three and builds a new object on every call. newInstance is the
 * static path for callers that already hold the three arguments.
 */
package com.zenrivio.securityadvisor.providers;

import android.app.Application;

import com.android.mcafee.providers.ConfigManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ExternalDependencyProviderImpl_Factory implements Factory<ExternalDependencyProviderImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public ExternalDependencyProviderImpl_Factory(Provider<Application> applicationProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ExternalDependencyProviderImpl get() {
    // The providers are resolved in constructor-argument order, and a new instance is built on
    // each call because this factory keeps no cached result.
    return newInstance(applicationProvider.get(), partnerAppStateManagerProvider.get(), configManagerProvider.get());
  }

  public static ExternalDependencyProviderImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new ExternalDependencyProviderImpl_Factory(applicationProvider, partnerAppStateManagerProvider, configManagerProvider);
  }

  public static ExternalDependencyProviderImpl newInstance(Application application,
      PartnerAppStateManager partnerAppStateManager, ConfigManager configManager) {
    // The arguments are passed through unchecked, and no null check is applied to the result here.
    return new ExternalDependencyProviderImpl(application, partnerAppStateManager, configManager);
  }
}
