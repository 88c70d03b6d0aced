/*
 * Dagger factory that builds CloudAppRequestHeaderBuilder from injected providers. create stores
 * the five providers. Each get() resolves the client, config manager, storage and account
 * providers and passes them, together with the FeatureManager provider itself, to newInstance,
 * which calls the constructor. The singleton scope appears here only as metadata; this factory
 * itself returns a new builder on every get().
 */
package com.bridato.syncdrive.android.model.network;

import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppRequestHeaderBuilder_Factory implements Factory<CloudAppRequestHeaderBuilder> {
  private final Provider<Client> clientProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<UserAccount> userAccountProvider;

  // Never resolved in this class; it is handed on as a Provider because the constructor takes one.
  private final Provider<FeatureManager> featureManagerProvider;

  public CloudAppRequestHeaderBuilder_Factory(Provider<Client> clientProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<UserAccount> userAccountProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.clientProvider = clientProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.userAccountProvider = userAccountProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public CloudAppRequestHeaderBuilder get() {
    // Four providers are resolved on each call. featureManagerProvider is forwarded without get(),
    // so FeatureManager is not obtained here.
    return newInstance(clientProvider.get(), apiConfigManagerProvider.get(), authenticationStorageProvider.get(), userAccountProvider.get(), featureManagerProvider);
  }

  public static CloudAppRequestHeaderBuilder_Factory create(Provider<Client> clientProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<UserAccount> userAccountProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new CloudAppRequestHeaderBuilder_Factory(clientProvider, apiConfigManagerProvider, authenticationStorageProvider, userAccountProvider, featureManagerProvider);
  }

  // Skips the providers: it takes values that are already resolved and calls the injected
  // constructor directly.
  public static CloudAppRequestHeaderBuilder newInstance(Client client,
      CloudAppApiConfigManager apiConfigManager, AuthenticationStorage authenticationStorage,
      UserAccount userAccount, Provider<FeatureManager> featureManagerProvider) {
    return new CloudAppRequestHeaderBuilder(client, apiConfigManager, authenticationStorage, userAccount, featureManagerProvider);
  }
}
