/*
 * Creates ExternalDataProviderImpl objects from six dependencies held as Dagger providers. The
 * constructor, or the static create, only stores the providers. get resolves each provider and
 * hands the results to newInstance, which calls the ExternalDataProviderImpl constructor.
 * newInstance can also be called directly with ready objects, which skips the providers entirely.
 */
package com.android.mcafee.activation.providers;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.servicediscovery.ServiceDiscovery;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ExternalDataProviderImpl_Factory implements Factory<ExternalDataProviderImpl> {
  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<ServiceDiscovery> serviceDiscoveryProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  /**
   * The six providers are stored as given, with no null check. A null provider only fails, with a
   * NullPointerException, once get calls it.
   */
  public ExternalDataProviderImpl_Factory(Provider<UserInfoProvider> userInfoProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<ServiceDiscovery> serviceDiscoveryProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.userInfoProvider = userInfoProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.serviceDiscoveryProvider = serviceDiscoveryProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  @Override
  public ExternalDataProviderImpl get() {
    // Providers are resolved left to right in constructor parameter order: user info, app state,
    // config, service discovery, ledger, app local state. Any side effects of resolving them
    // happen in that order. Every call yields a new ExternalDataProviderImpl.
    return newInstance(userInfoProvider.get(), appStateManagerProvider.get(), configManagerProvider.get(), serviceDiscoveryProvider.get(), ledgerManagerProvider.get(), appLocalStateManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor. All six parameters have distinct types, so passing them
   * out of order is a compile error rather than a silent swap.
   */
  public static ExternalDataProviderImpl_Factory create(
      Provider<UserInfoProvider> userInfoProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<ServiceDiscovery> serviceDiscoveryProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new ExternalDataProviderImpl_Factory(userInfoProvider, appStateManagerProvider, configManagerProvider, serviceDiscoveryProvider, ledgerManagerProvider, appLocalStateManagerProvider);
  }

  /**
   * Takes dependencies that are already resolved, so direct callers and get share one construction
   * path. The parameter order matches the ExternalDataProviderImpl constructor.
   */
  public static ExternalDataProviderImpl newInstance(UserInfoProvider userInfoProvider,
      AppStateManager appStateManager, ConfigManager configManager,
      ServiceDiscovery serviceDiscovery, LedgerManager ledgerManager,
      AppLocalStateManager appLocalStateManager) {
    return new ExternalDataProviderImpl(userInfoProvider, appStateManager, configManager, serviceDiscovery, ledgerManager, appLocalStateManager);
  }
}
