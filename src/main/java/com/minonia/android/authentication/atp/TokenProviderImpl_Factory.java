/*
 * Builds TokenProviderImpl objects for Dagger from a log, an app token store, authentication
 * storage and an AtpHelper. The component makes the factory through create and calls get when it
 * needs the object. get takes one value from each provider and hands them to newInstance, the one
 * place in this factory where the constructor runs. The factory keeps no instance, so the
 * singleton scope in its metadata is not enforced here.
 */
package com.minonia.android.authentication.atp;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TokenProviderImpl_Factory implements Factory<TokenProviderImpl> {
  private final Provider<Log> logProvider;

  private final Provider<AppTokenStore> appTokenStoreProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<AtpHelper> atpHelperProvider;

  public TokenProviderImpl_Factory(Provider<Log> logProvider,
      Provider<AppTokenStore> appTokenStoreProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<AtpHelper> atpHelperProvider) {
    this.logProvider = logProvider;
    this.appTokenStoreProvider = appTokenStoreProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.atpHelperProvider = atpHelperProvider;
  }

  @Override
  public TokenProviderImpl get() {
    // Java evaluates the arguments left to right, so the log is fetched first and the AtpHelper
    // last. Every call yields a new TokenProviderImpl, even when the providers return the same
    // objects.
    return newInstance(logProvider.get(), appTokenStoreProvider.get(), authenticationStorageProvider.get(), atpHelperProvider.get());
  }

  public static TokenProviderImpl_Factory create(Provider<Log> logProvider,
      Provider<AppTokenStore> appTokenStoreProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<AtpHelper> atpHelperProvider) {
    return new TokenProviderImpl_Factory(logProvider, appTokenStoreProvider, authenticationStorageProvider, atpHelperProvider);
  }

  public static TokenProviderImpl newInstance(Log log, AppTokenStore appTokenStore,
      AuthenticationStorage authenticationStorage, AtpHelper atpHelper) {
    return new TokenProviderImpl(log, appTokenStore, authenticationStorage, atpHelper);
  }
}
