/*
 * Supplies the ExternalDataProvider binding through an ExternalDataProviderModule instance. The
 * module and six dependency providers are stored at construction. get resolves the six providers
 * and passes them, with the module, to the static getExternalDataProvider. That method calls the
 * module's getExternalDataProvider and checks that the result is not null. The concrete type
 * returned is whatever the module method builds.
 */
package com.android.mcafee.activation.providers.dagger;

import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.servicediscovery.ServiceDiscovery;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ExternalDataProviderModule_GetExternalDataProviderFactory implements Factory<ExternalDataProvider> {
  /**
   * Module object whose getExternalDataProvider decides which implementation is returned. It is
   * held for the life of this factory and reused on every get.
   */
  private final ExternalDataProviderModule module;

  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<ServiceDiscovery> serviceDiscoveryProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public ExternalDataProviderModule_GetExternalDataProviderFactory(
      ExternalDataProviderModule module, Provider<UserInfoProvider> userInfoProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<ServiceDiscovery> serviceDiscoveryProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.module = module;
    this.userInfoProvider = userInfoProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.serviceDiscoveryProvider = serviceDiscoveryProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  @Override
  public ExternalDataProvider get() {
    // All six providers are resolved on each call before the module is asked for a result. The
    // order is user info, app state, config, service discovery, ledger, app local state.
    return getExternalDataProvider(module, userInfoProvider.get(), appStateManagerProvider.get(), configManagerProvider.get(), serviceDiscoveryProvider.get(), ledgerManagerProvider.get(), appLocalStateManagerProvider.get());
  }

  public static ExternalDataProviderModule_GetExternalDataProviderFactory create(
      ExternalDataProviderModule module, Provider<UserInfoProvider> userInfoProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<ServiceDiscovery> serviceDiscoveryProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new ExternalDataProviderModule_GetExternalDataProviderFactory(module, userInfoProvider, appStateManagerProvider, configManagerProvider, serviceDiscoveryProvider, ledgerManagerProvider, appLocalStateManagerProvider);
  }

  /**
   * Usable without providers when the dependencies are already in hand. The module is passed as an
   * explicit instance because the method it calls is an instance method.
   */
  public static ExternalDataProvider getExternalDataProvider(ExternalDataProviderModule instance,
      UserInfoProvider userInfoProvider, AppStateManager appStateManager,
      ConfigManager configManager, ServiceDiscovery serviceDiscovery, LedgerManager ledgerManager,
      AppLocalStateManager appLocalStateManager) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException.
    // Null is never handed on to whoever asked for an ExternalDataProvider.
    return Preconditions.checkNotNullFromProvides(instance.getExternalDataProvider(userInfoProvider, appStateManager, configManager, serviceDiscovery, ledgerManager, appLocalStateManager));
  }
}
