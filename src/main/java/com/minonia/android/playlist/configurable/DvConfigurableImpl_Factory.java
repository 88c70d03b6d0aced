/*
 * Dagger factory for DvConfigurableImpl, holding one Provider per constructor dependency and
 * turning them into a new instance on each get call. The empty scope metadata marks the binding as
 * unscoped, and no instance is cached here.
 */
package com.minonia.android.playlist.configurable;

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
public final class DvConfigurableImpl_Factory implements Factory<DvConfigurableImpl> {
  /**
   * Each provider may hand back a new or a shared object on each get, depending on how that
   * dependency was bound.
   */
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Client> clientProvider;

  private final Provider<UserAccount> userAccountProvider;

  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependencies.
   */
  public DvConfigurableImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Client> clientProvider, Provider<UserAccount> userAccountProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.clientProvider = clientProvider;
    this.userAccountProvider = userAccountProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public DvConfigurableImpl get() {
    // Calls each of the seven providers once, left to right in constructor parameter order; a
    // provider that throws stops construction before the constructor runs.
    return newInstance(apiConfigManagerProvider.get(), clientProvider.get(), userAccountProvider.get(), requestHeaderBuilderProvider.get(), authenticationStorageProvider.get(), authenticationManagerProvider.get(), featureManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same seven providers in the same order.
   */
  public static DvConfigurableImpl_Factory create(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Client> clientProvider, Provider<UserAccount> userAccountProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new DvConfigurableImpl_Factory(apiConfigManagerProvider, clientProvider, userAccountProvider, requestHeaderBuilderProvider, authenticationStorageProvider, authenticationManagerProvider, featureManagerProvider);
  }

  /**
   * Takes values that are already resolved, so callers can build an instance without providers;
   * the seven parameter types all differ, so arguments passed in the wrong order fail to compile
   * instead of being wired to the wrong parameters.
   */
  public static DvConfigurableImpl newInstance(ApiConfigManager apiConfigManager, Client client,
      UserAccount userAccount, RequestHeaderBuilder requestHeaderBuilder,
      AuthenticationStorage authenticationStorage, AuthenticationManager authenticationManager,
      FeatureManager featureManager) {
    return new DvConfigurableImpl(apiConfigManager, client, userAccount, requestHeaderBuilder, authenticationStorage, authenticationManager, featureManager);
  }
}
