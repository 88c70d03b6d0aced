/*
 * Dagger factory that builds AuthenticationStorage from a PreferenceManager provider and a Log
 * provider. The component calls create once with both providers. Each later get call draws one
 * value from each provider and passes them through newInstance to the constructor, so newInstance
 * is the one place that fixes the argument order.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded here only as metadata; get itself constructs a new object on
 * every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationStorage_Factory implements Factory<AuthenticationStorage> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Log> logProvider;

  public AuthenticationStorage_Factory(Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Log> logProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public AuthenticationStorage get() {
    return newInstance(preferenceManagerProvider.get(), logProvider.get());
  }

  public static AuthenticationStorage_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Log> logProvider) {
    return new AuthenticationStorage_Factory(preferenceManagerProvider, logProvider);
  }

  public static AuthenticationStorage newInstance(PreferenceManager preferenceManager, Log log) {
    return new AuthenticationStorage(preferenceManager, log);
  }
}
