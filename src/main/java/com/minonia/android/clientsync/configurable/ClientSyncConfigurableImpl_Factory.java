/*
 * Builds ClientSyncConfigurableImpl objects from seven injected providers. The constructor, or
 * create, only stores the providers. get() resolves all seven in order and hands the values to
 * newInstance, which calls the constructor. No scope is recorded, so every get() call yields a new
 * object; newInstance also serves callers that already hold the values.
 */
package com.minonia.android.clientsync.configurable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientSyncConfigurableImpl_Factory implements Factory<ClientSyncConfigurableImpl> {
  // Each field holds one dependency's provider, which is resolved only inside get() and never at
  // construction, so a missing or failing binding surfaces the first time an object is requested.
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Client> clientProvider;

  private final Provider<UserAccount> userAccountProvider;

  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  // Parameter order matches create and newInstance, and create forwards its arguments unchanged.
  public ClientSyncConfigurableImpl_Factory(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Client> clientProvider,
      Provider<UserAccount> userAccountProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.clientProvider = clientProvider;
    this.userAccountProvider = userAccountProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  // Arguments are evaluated left to right, so the providers are called from the authentication
  // manager through to the feature manager. An exception from any of them stops the rest, and no
  // object is created. The client and user account are taken from the graph at call time, so each
  // object gets whatever those providers return at that moment.
  @Override
  public ClientSyncConfigurableImpl get() {
    return newInstance(authenticationManagerProvider.get(), apiConfigManagerProvider.get(), clientProvider.get(), userAccountProvider.get(), requestHeaderBuilderProvider.get(), authenticationStorageProvider.get(), featureManagerProvider.get());
  }

  public static ClientSyncConfigurableImpl_Factory create(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Client> clientProvider,
      Provider<UserAccount> userAccountProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ClientSyncConfigurableImpl_Factory(authenticationManagerProvider, apiConfigManagerProvider, clientProvider, userAccountProvider, requestHeaderBuilderProvider, authenticationStorageProvider, featureManagerProvider);
  }

  // Takes plain values rather than providers, so an object can be built without any graph; this
  // method does no null checks of its own.
  public static ClientSyncConfigurableImpl newInstance(
      AuthenticationManager authenticationManager, ApiConfigManager apiConfigManager, Client client,
      UserAccount userAccount, RequestHeaderBuilder requestHeaderBuilder,
      AuthenticationStorage authenticationStorage, FeatureManager featureManager) {
    return new ClientSyncConfigurableImpl(authenticationManager, apiConfigManager, client, userAccount, requestHeaderBuilder, authenticationStorage, featureManager);
  }
}
