/*
 * Dagger factory that builds VZWCspTokenProvider from the Application, an AppStateManager and a
 * ConfigManager. Each dependency is pulled from its own provider whenever get runs, so every call
 * returns a newly constructed token provider.
 */
package com.zenrivio.verizon.foundation.utils;

import android.app.Application;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VZWCspTokenProvider_Factory implements Factory<VZWCspTokenProvider> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public VZWCspTokenProvider_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public VZWCspTokenProvider get() {
    // All three providers are queried in declaration order; any exception from a provider
    // propagates out of get before the constructor runs.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), configManagerProvider.get());
  }

  public static VZWCspTokenProvider_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new VZWCspTokenProvider_Factory(applicationProvider, appStateManagerProvider, configManagerProvider);
  }

  /**
   * Builds the token provider directly from dependencies already resolved; get uses it, and so can
   * callers outside the graph.
   */
  public static VZWCspTokenProvider newInstance(Application application,
      AppStateManager appStateManager, ConfigManager configManager) {
    return new VZWCspTokenProvider(application, appStateManager, configManager);
  }
}
