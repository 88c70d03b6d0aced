/*
 * Supplies AccessTokenAuthenticator instances to Dagger by delegating to the module's
 * provideAccessTokenAuthenticator method. The Application and AccessTokenFactory providers are
 * stored unresolved and only asked for values when get runs. Each get call therefore pulls
 * dependencies from both providers and hands them to the module. The static helper ensures that
 * the module's result is never null.
 */
package com.zenrivio.oauth.dagger;

import android.app.Application;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AccessTokenProviderModule_ProvideAccessTokenAuthenticatorFactory implements Factory<AccessTokenAuthenticator> {
  private final AccessTokenProviderModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AccessTokenFactory> accessTokenFactoryProvider;

  public AccessTokenProviderModule_ProvideAccessTokenAuthenticatorFactory(
      AccessTokenProviderModule module, Provider<Application> applicationProvider,
      Provider<AccessTokenFactory> accessTokenFactoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.accessTokenFactoryProvider = accessTokenFactoryProvider;
  }

  @Override
  public AccessTokenAuthenticator get() {
    // Java evaluates arguments left to right, so the Application provider is resolved before the
    // AccessTokenFactory provider.
    return provideAccessTokenAuthenticator(module, applicationProvider.get(), accessTokenFactoryProvider.get());
  }

  public static AccessTokenProviderModule_ProvideAccessTokenAuthenticatorFactory create(
      AccessTokenProviderModule module, Provider<Application> applicationProvider,
      Provider<AccessTokenFactory> accessTokenFactoryProvider) {
    return new AccessTokenProviderModule_ProvideAccessTokenAuthenticatorFactory(module, applicationProvider, accessTokenFactoryProvider);
  }

  public static AccessTokenAuthenticator provideAccessTokenAuthenticator(
      AccessTokenProviderModule instance, Application application,
      AccessTokenFactory accessTokenFactory) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of handing null to a dependent.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessTokenAuthenticator(application, accessTokenFactory));
  }
}
