/*
 * Builds ExternalDataProvider objects for Dagger by resolving three dependency providers and
 * passing the results to the module's provides method. The component gets this factory through
 * create, and get then resolves every dependency again on each call. The static
 * getExternalDataProvider does the same work for a caller that already holds the dependencies.
 */
package com.android.mcafee.usermanagement.providers.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.usermanagement.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ExternalDataProviderModule_GetExternalDataProviderFactory implements Factory<ExternalDataProvider> {
  /**
   * The module instance is kept because the provides method belongs to an instance, not to the
   * class.
   */
  private final ExternalDataProviderModule module;

  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ExternalDataProviderModule_GetExternalDataProviderFactory(ExternalDataProviderModule module,
      Provider<UserInfoProvider> userInfoProvider, Provider<ConfigManager> configManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.userInfoProvider = userInfoProvider;
    this.configManagerProvider = configManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public ExternalDataProvider get() {
    // Nothing is cached here, since each call asks every provider again. Whether instances are
    // reused depends on how the component wraps this factory, for example under the scope declared
    // on the module method.
    return getExternalDataProvider(module, userInfoProvider.get(), configManagerProvider.get(), appStateManagerProvider.get());
  }

  public static ExternalDataProviderModule_GetExternalDataProviderFactory create(
      ExternalDataProviderModule module, Provider<UserInfoProvider> userInfoProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ExternalDataProviderModule_GetExternalDataProviderFactory(module, userInfoProvider, configManagerProvider, appStateManagerProvider);
  }

  public static ExternalDataProvider getExternalDataProvider(ExternalDataProviderModule instance,
      UserInfoProvider userInfoProvider, ConfigManager configManager,
      AppStateManager appStateManager) {
    // Throws if the module returns null, so a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.getExternalDataProvider(userInfoProvider, configManager, appStateManager));
  }
}
