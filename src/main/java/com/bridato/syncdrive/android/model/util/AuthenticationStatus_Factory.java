/*
 * Builds AuthenticationStatus from a log, an authentication storage and a preference manager, each
 * held as a provider. Every get() resolves all three in constructor order and constructs a new
 * instance through newInstance. The singleton scope recorded in the annotation is not enforced by
 * this class, so any caching must happen in whatever holds the factory.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Log;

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
public final class AuthenticationStatus_Factory implements Factory<AuthenticationStatus> {
  private final Provider<Log> logProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public AuthenticationStatus_Factory(Provider<Log> logProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.logProvider = logProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public AuthenticationStatus get() {
    return newInstance(logProvider.get(), authenticationStorageProvider.get(), preferenceManagerProvider.get());
  }

  public static AuthenticationStatus_Factory create(Provider<Log> logProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new AuthenticationStatus_Factory(logProvider, authenticationStorageProvider, preferenceManagerProvider);
  }

  // Direct construction path for callers that already hold the three values; get() goes through it
  // as well.
  public static AuthenticationStatus newInstance(Log log,
      AuthenticationStorage authenticationStorage, PreferenceManager preferenceManager) {
    return new AuthenticationStatus(log, authenticationStorage, preferenceManager);
  }
}
