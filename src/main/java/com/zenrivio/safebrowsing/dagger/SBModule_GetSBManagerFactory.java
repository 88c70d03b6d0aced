/*
 * Builds the SBManager from five inputs: the Application, the SafeBrowsing instance, a
 * ConfigProvider, an ExternalProvider and an AppStateManager. Each input comes from its own
 * provider, and all five are passed to the module's getSBManager. The ConfigProvider and
 * ExternalProvider inputs can themselves be supplied by factories such as the two module factories
 * above. The SafeBrowsing input comes from a method marked @Nullable, so a null SafeBrowsing may
 * reach getSBManager, while the SBManager it returns is checked for null.
 */
package com.zenrivio.safebrowsing.dagger;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.safebrowsing.SBManager;
import com.zenrivio.safebrowsing.provider.ConfigProvider;
import com.zenrivio.safebrowsing.provider.ExternalProvider;
import com.zenrivio.sdk.sb.SafeBrowsing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SBModule_GetSBManagerFactory implements Factory<SBManager> {
  private final SBModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SafeBrowsing> safeBrowsingProvider;

  // The ConfigProvider provider. When it is backed by SBModule_GetConfigProviderFactory, each get
  // on it runs that module method again.
  private final Provider<ConfigProvider> configProviderProvider;

  private final Provider<ExternalProvider> externalProviderProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public SBModule_GetSBManagerFactory(SBModule module, Provider<Application> applicationProvider,
      Provider<SafeBrowsing> safeBrowsingProvider,
      Provider<ConfigProvider> configProviderProvider,
      Provider<ExternalProvider> externalProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.safeBrowsingProvider = safeBrowsingProvider;
    this.configProviderProvider = configProviderProvider;
    this.externalProviderProvider = externalProviderProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public SBManager get() {
    // All five providers are asked in the written order, from applicationProvider to
    // appStateManagerProvider, on every call. If one of them throws, the providers after it are
    // not asked and getSBManager is not called.
    return getSBManager(module, applicationProvider.get(), safeBrowsingProvider.get(), configProviderProvider.get(), externalProviderProvider.get(), appStateManagerProvider.get());
  }

  // Takes the same six arguments, in the same order, as the constructor it wraps. Mixing up two
  // providers of the same type would still compile, so keep the parameter order matched to
  // getSBManager.
  public static SBModule_GetSBManagerFactory create(SBModule module,
      Provider<Application> applicationProvider, Provider<SafeBrowsing> safeBrowsingProvider,
      Provider<ConfigProvider> configProviderProvider,
      Provider<ExternalProvider> externalProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new SBModule_GetSBManagerFactory(module, applicationProvider, safeBrowsingProvider, configProviderProvider, externalProviderProvider, appStateManagerProvider);
  }

  public static SBManager getSBManager(SBModule instance, Application application,
      SafeBrowsing safeBrowsing, ConfigProvider configProvider, ExternalProvider externalProvider,
      AppStateManager appStateManager) {
    // Only the returned SBManager is checked for null. The safeBrowsing argument is passed through
    // even when it is null.
    return Preconditions.checkNotNullFromProvides(instance.getSBManager(application, safeBrowsing, configProvider, externalProvider, appStateManager));
  }
}
