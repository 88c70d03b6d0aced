/*
 * Builds AccessTokenInterceptor instances for Dagger through the module's
 * provideAccessTokenInterceptor method rather than the interceptor's constructor. The
 * AccessTokenFactory and AppStateManager providers are stored unresolved and queried on every get
 * call. Whether callers share one interceptor therefore depends on how the module method and those
 * bindings behave, not on this class. The static method lets callers skip the providers and pass
 * resolved values directly.
 */
package com.zenrivio.oauth.dagger;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AccessTokenProviderModule_ProvideAccessTokenInterceptorFactory implements Factory<AccessTokenInterceptor> {
  private final AccessTokenProviderModule module;

  private final Provider<AccessTokenFactory> accessTokenFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public AccessTokenProviderModule_ProvideAccessTokenInterceptorFactory(
      AccessTokenProviderModule module, Provider<AccessTokenFactory> accessTokenFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.accessTokenFactoryProvider = accessTokenFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public AccessTokenInterceptor get() {
    // The AccessTokenFactory provider is resolved before the AppStateManager provider, which
    // matches the order of the module method's parameters.
    return provideAccessTokenInterceptor(module, accessTokenFactoryProvider.get(), appStateManagerProvider.get());
  }

  public static AccessTokenProviderModule_ProvideAccessTokenInterceptorFactory create(
      AccessTokenProviderModule module, Provider<AccessTokenFactory> accessTokenFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new AccessTokenProviderModule_ProvideAccessTokenInterceptorFactory(module, accessTokenFactoryProvider, appStateManagerProvider);
  }

  public static AccessTokenInterceptor provideAccessTokenInterceptor(
      AccessTokenProviderModule instance, AccessTokenFactory accessTokenFactory,
      AppStateManager appStateManager) {
    // Throws NullPointerException if the module method returns null, so a missing interceptor
    // fails here at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessTokenInterceptor(accessTokenFactory, appStateManager));
  }
}
