/*
 * Constructs SBManagerImpl instances. get() resolves the Application, SafeBrowsing,
 * ConfigProvider, ExternalProvider and AppStateManager from five providers and passes them to
 * newInstance, which calls the SBManagerImpl constructor directly. A constructor cannot return
 * null, so unlike a module method call the result gets no null check.
 */
package com.zenrivio.safebrowsing;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.safebrowsing.provider.ConfigProvider;
import com.zenrivio.safebrowsing.provider.ExternalProvider;
import com.zenrivio.sdk.sb.SafeBrowsing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SBManagerImpl_Factory implements Factory<SBManagerImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<SafeBrowsing> safeBrowsingProvider;

  /**
   * Holds the safe-browsing package's ConfigProvider, a different type from the settings
   * ConfigProvider despite the shared simple name.
   */
  private final Provider<ConfigProvider> configProvider;

  private final Provider<ExternalProvider> externalProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public SBManagerImpl_Factory(Provider<Application> applicationProvider,
      Provider<SafeBrowsing> safeBrowsingProvider, Provider<ConfigProvider> configProvider,
      Provider<ExternalProvider> externalProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.safeBrowsingProvider = safeBrowsingProvider;
    this.configProvider = configProvider;
    this.externalProvider = externalProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public SBManagerImpl get() {
    // Each get() builds a new SBManagerImpl from freshly requested dependencies, asking the
    // providers in parameter order.
    return newInstance(applicationProvider.get(), safeBrowsingProvider.get(), configProvider.get(), externalProvider.get(), appStateManagerProvider.get());
  }

  public static SBManagerImpl_Factory create(Provider<Application> applicationProvider,
      Provider<SafeBrowsing> safeBrowsingProvider, Provider<ConfigProvider> configProvider,
      Provider<ExternalProvider> externalProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new SBManagerImpl_Factory(applicationProvider, safeBrowsingProvider, configProvider, externalProvider, appStateManagerProvider);
  }

  /**
   * newInstance lets callers build the manager from ready objects without providers; its parameter
   * order must match the SBManagerImpl constructor.
   */
  public static SBManagerImpl newInstance(Application context, SafeBrowsing safeBrowsing,
      ConfigProvider config, ExternalProvider external, AppStateManager appState) {
    return new SBManagerImpl(context, safeBrowsing, config, external, appState);
  }
}
