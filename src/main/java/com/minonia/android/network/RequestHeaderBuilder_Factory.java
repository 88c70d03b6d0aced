/*
 * Supplies RequestHeaderBuilder instances for injection. Four dependencies are resolved on each
 * get call; the FeatureManager provider is passed on unresolved.
 */
package com.minonia.android.network;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RequestHeaderBuilder_Factory implements Factory<RequestHeaderBuilder> {
  /**
   * Providers are kept in the constructor's parameter order.
   */
  private final Provider<Client> clientProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<UserAccount> userAccountProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public RequestHeaderBuilder_Factory(Provider<Client> clientProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<UserAccount> userAccountProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.clientProvider = clientProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.userAccountProvider = userAccountProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Unlike the other four, featureManagerProvider is handed over as the Provider itself, so the
   * builder resolves FeatureManager when it needs it. Each call returns a new builder.
   */
  @Override
  public RequestHeaderBuilder get() {
    return newInstance(clientProvider.get(), apiConfigManagerProvider.get(), authenticationStorageProvider.get(), userAccountProvider.get(), featureManagerProvider);
  }

  /**
   * Static equivalent of the constructor, taking the same five providers.
   */
  public static RequestHeaderBuilder_Factory create(Provider<Client> clientProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<UserAccount> userAccountProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new RequestHeaderBuilder_Factory(clientProvider, apiConfigManagerProvider, authenticationStorageProvider, userAccountProvider, featureManagerProvider);
  }

  /**
   * Plain construction path used by get; the last argument stays a Provider, matching the
   * RequestHeaderBuilder constructor.
   */
  public static RequestHeaderBuilder newInstance(Client client, ApiConfigManager apiConfigManager,
      AuthenticationStorage authenticationStorage, UserAccount userAccount,
      Provider<FeatureManager> featureManagerProvider) {
    return new RequestHeaderBuilder(client, apiConfigManager, authenticationStorage, userAccount, featureManagerProvider);
  }
}
