/*
 * Creates SsoConfigurableImpl objects from eight providers. get() resolves seven of them at once,
 * in argument order, but passes the FeatureManager provider itself rather than its value.
 * SsoConfigurableImpl therefore decides when, and how often, a FeatureManager is obtained.
 * create() only stores the providers, and newInstance() builds from resolved values but still
 * takes FeatureManager as a provider.
 */
package com.minonia.android.authentication.ssoauth;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.network.RequestHeaderBuilder;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Both metadata annotations are empty, so the binding is unscoped and none of its dependencies
 * carries a qualifier. As a result, every get() call builds a fresh SsoConfigurableImpl.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SsoConfigurableImpl_Factory implements Factory<SsoConfigurableImpl> {
  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  /**
   * This field is passed through to SsoConfigurableImpl still wrapped, and get() never asks it for
   * a value. Any failure in producing a FeatureManager therefore surfaces when SsoConfigurableImpl
   * calls get() on it, not while this factory runs.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<UserAccount> userAccountProvider;

  private final Provider<Client> clientProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<Build> buildProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Stores the eight providers unchanged, with no null checks and no resolution.
   */
  public SsoConfigurableImpl_Factory(
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<UserAccount> userAccountProvider,
      Provider<Client> clientProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<Build> buildProvider,
      Provider<Resources> resourcesProvider) {
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.userAccountProvider = userAccountProvider;
    this.clientProvider = clientProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.buildProvider = buildProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SsoConfigurableImpl get() {
    // The second argument is the featureManagerProvider field itself, not
    // featureManagerProvider.get(), because the constructor's second parameter is a
    // Provider<FeatureManager>, as newInstance() shows. The other seven arguments are resolved
    // left to right in the listed order, and their results are passed unchecked.
    return new SsoConfigurableImpl(
        requestHeaderBuilderProvider.get(),
        featureManagerProvider,
        apiConfigManagerProvider.get(),
        userAccountProvider.get(),
        clientProvider.get(),
        authenticationStorageProvider.get(),
        buildProvider.get(),
        resourcesProvider.get());
  }

  /**
   * Static entry point for obtaining the factory. It only forwards the eight providers in
   * constructor order, so nothing is resolved until get() is called.
   */
  public static SsoConfigurableImpl_Factory create(
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<UserAccount> userAccountProvider,
      Provider<Client> clientProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<Build> buildProvider,
      Provider<Resources> resourcesProvider) {
    return new SsoConfigurableImpl_Factory(
        requestHeaderBuilderProvider,
        featureManagerProvider,
        apiConfigManagerProvider,
        userAccountProvider,
        clientProvider,
        authenticationStorageProvider,
        buildProvider,
        resourcesProvider);
  }

  /**
   * Unlike the other arguments, featureManagerProvider is still a Provider here, so a caller
   * building the object by hand must supply one. Because javax.inject.Provider has the single
   * method get(), a lambda returning a fixed FeatureManager is enough.
   */
  public static SsoConfigurableImpl newInstance(
      RequestHeaderBuilder requestHeaderBuilder,
      Provider<FeatureManager> featureManagerProvider,
      ApiConfigManager apiConfigManager,
      UserAccount userAccount,
      Client client,
      AuthenticationStorage authenticationStorage,
      Build build,
      Resources resources) {
    return new SsoConfigurableImpl(
        requestHeaderBuilder,
        featureManagerProvider,
        apiConfigManager,
        userAccount,
        client,
        authenticationStorage,
        build,
        resources);
  }
}
