/*
 * Provides the manager returned by Auth0CustomClaimsModule.provideCustomClaimsManager, which takes
 * an OkHttpClient, the AppStateManager and an OauthConfigProvider. get() resolves these three
 * providers in that order, passes them to the module, and throws NullPointerException if the
 * module returns null. The OkHttpClient is whichever client the graph binds for that type, and
 * this factory does not create it.
 */
package com.zenrivio.oauth.cloudservice.auth0customclaims.dagger;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManager;
import com.zenrivio.oauth.providers.OauthConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class Auth0CustomClaimsModule_ProvideCustomClaimsManagerFactory implements Factory<Auth0CustomClaimsManager> {
  private final Auth0CustomClaimsModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * The field is named after the provided type rather than with a Provider suffix like its
   * siblings, yet it still holds a Provider and must be resolved with get().
   */
  private final Provider<OauthConfigProvider> oauthConfigProvider;

  public Auth0CustomClaimsModule_ProvideCustomClaimsManagerFactory(Auth0CustomClaimsModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<OauthConfigProvider> oauthConfigProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.oauthConfigProvider = oauthConfigProvider;
  }

  @Override
  public Auth0CustomClaimsManager get() {
    // The three provider calls run before the module method. If any dependency fails to resolve,
    // construction stops before provideCustomClaimsManager is reached.
    return Preconditions.checkNotNullFromProvides(module.provideCustomClaimsManager(okHttpClientProvider.get(), appStateManagerProvider.get(), oauthConfigProvider.get()));
  }

  public static Auth0CustomClaimsModule_ProvideCustomClaimsManagerFactory create(
      Auth0CustomClaimsModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<OauthConfigProvider> oauthConfigProvider) {
    return new Auth0CustomClaimsModule_ProvideCustomClaimsManagerFactory(module, okHttpClientProvider, appStateManagerProvider, oauthConfigProvider);
  }

  /**
   * Used when the three dependencies are already resolved, and applies the same non-null check as
   * get().
   */
  public static Auth0CustomClaimsManager provideCustomClaimsManager(
      Auth0CustomClaimsModule instance, OkHttpClient okHttpClient, AppStateManager appStateManager,
      OauthConfigProvider oauthConfigProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomClaimsManager(okHttpClient, appStateManager, oauthConfigProvider));
  }
}
