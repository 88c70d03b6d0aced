/*
 * Builds an ExternalDependencyProvider by passing an AppStateManager, a ConfigManager and a
 * UserInfoProvider to the module's getExternalDependencyProvider. get() resolves the three
 * providers and hands the values to the static method, which callers that already hold all three
 * can also use directly. Nothing is cached here, so each get() resolves all three inputs again and
 * calls the module once more.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.creditmonitoring.provider.ExternalDependencyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class BureauModule_GetExternalDependencyProviderFactory implements Factory<ExternalDependencyProvider> {
  /**
   * The module whose method does the actual construction; held for the factory's lifetime.
   */
  private final BureauModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public BureauModule_GetExternalDependencyProviderFactory(BureauModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  @Override
  public ExternalDependencyProvider get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: app state,
    // then config, then user info. An exception from an earlier provider stops the later ones from
    // being asked.
    return getExternalDependencyProvider(module, appStateManagerProvider.get(), configManagerProvider.get(), userInfoProviderProvider.get());
  }

  public static BureauModule_GetExternalDependencyProviderFactory create(BureauModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new BureauModule_GetExternalDependencyProviderFactory(module, appStateManagerProvider, configManagerProvider, userInfoProviderProvider);
  }

  public static ExternalDependencyProvider getExternalDependencyProvider(BureauModule instance,
      AppStateManager appStateManager, ConfigManager configManager,
      UserInfoProvider userInfoProvider) {
    // Throws a NullPointerException if the module method returns null, instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.getExternalDependencyProvider(appStateManager, configManager, userInfoProvider));
  }
}
