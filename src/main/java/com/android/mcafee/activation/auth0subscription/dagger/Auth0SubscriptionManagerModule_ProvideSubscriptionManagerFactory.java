/*
 * Provides an Auth0SubscriptionManager built by the module from three collaborators: the
 * subscription API, an ExternalDataProvider and an AppStateManager. Each collaborator is fetched
 * from its provider when get() is called, then passed to provideSubscriptionManager. Nothing is
 * memoized in this factory, so each get() repeats all three provider calls and the module call.
 * The static provideSubscriptionManager lets code that already has the three values get the same
 * not-null check without providers.
 */
package com.android.mcafee.activation.auth0subscription.dagger;

import com.android.mcafee.activation.auth0subscription.Auth0SubscriptionManager;
import com.android.mcafee.activation.auth0subscription.cloudservice.Auth0SubscriptionApi;
import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class Auth0SubscriptionManagerModule_ProvideSubscriptionManagerFactory implements Factory<Auth0SubscriptionManager> {
  private final Auth0SubscriptionManagerModule module;

  private final Provider<Auth0SubscriptionApi> apiProvider;

  /**
   * Despite its name, this field holds a Provider; calling get() on it yields the
   * ExternalDataProvider instance.
   */
  private final Provider<ExternalDataProvider> externalDataProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public Auth0SubscriptionManagerModule_ProvideSubscriptionManagerFactory(
      Auth0SubscriptionManagerModule module, Provider<Auth0SubscriptionApi> apiProvider,
      Provider<ExternalDataProvider> externalDataProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.externalDataProvider = externalDataProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public Auth0SubscriptionManager get() {
    // Providers are asked in argument order: API, ExternalDataProvider, then AppStateManager. If
    // one throws, the rest are not called and no manager is built.
    return provideSubscriptionManager(module, apiProvider.get(), externalDataProvider.get(), appStateManagerProvider.get());
  }

  public static Auth0SubscriptionManagerModule_ProvideSubscriptionManagerFactory create(
      Auth0SubscriptionManagerModule module, Provider<Auth0SubscriptionApi> apiProvider,
      Provider<ExternalDataProvider> externalDataProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new Auth0SubscriptionManagerModule_ProvideSubscriptionManagerFactory(module, apiProvider, externalDataProvider, appStateManagerProvider);
  }

  public static Auth0SubscriptionManager provideSubscriptionManager(
      Auth0SubscriptionManagerModule instance, Auth0SubscriptionApi api,
      ExternalDataProvider externalDataProvider, AppStateManager appStateManager) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // manager never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionManager(api, externalDataProvider, appStateManager));
  }
}
