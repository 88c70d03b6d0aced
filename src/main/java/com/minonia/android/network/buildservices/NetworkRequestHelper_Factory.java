/*
 * Dagger factory that builds NetworkRequestHelper from four dependencies. Client, ApiConfigManager
 * and UserAccount are resolved from their providers on each get(), but the FeatureManager provider
 * itself is handed to the helper, so that dependency is resolved whenever the helper asks for it,
 * not when the helper is built. Each get() constructs a new helper.
 */
package com.minonia.android.network.buildservices;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("all")
public final class NetworkRequestHelper_Factory implements Factory<NetworkRequestHelper> {
  /**
   * Kept as a Provider and passed through unresolved, unlike the other three fields.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Client> clientProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<UserAccount> userAccountProvider;

  public NetworkRequestHelper_Factory(Provider<FeatureManager> featureManagerProvider,
      Provider<Client> clientProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<UserAccount> userAccountProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.clientProvider = clientProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.userAccountProvider = userAccountProvider;
  }

  @Override
  public NetworkRequestHelper get() {
    // Argument order must match newInstance and the helper constructor: feature provider, client,
    // API config, user account.
    return newInstance(featureManagerProvider, clientProvider.get(), apiConfigManagerProvider.get(), userAccountProvider.get());
  }

  public static NetworkRequestHelper_Factory create(
      Provider<FeatureManager> featureManagerProvider, Provider<Client> clientProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<UserAccount> userAccountProvider) {
    return new NetworkRequestHelper_Factory(featureManagerProvider, clientProvider, apiConfigManagerProvider, userAccountProvider);
  }

  /**
   * Takes resolved values except for the feature manager, so callers outside Dagger must still
   * supply a Provider for it.
   */
  public static NetworkRequestHelper newInstance(Provider<FeatureManager> featureManagerProvider,
      Client client, ApiConfigManager apiConfigManager, UserAccount userAccount) {
    return new NetworkRequestHelper(featureManagerProvider, client, apiConfigManager, userAccount);
  }
}
