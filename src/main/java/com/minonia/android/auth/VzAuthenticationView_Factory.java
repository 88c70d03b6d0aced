/*
 * Constructs VzAuthenticationView for Dagger from a logger provider. The Singleton scope is only
 * recorded as metadata here. get() itself makes a new view on every call, so keeping one shared
 * instance is up to the component that wraps this factory.
 */
package com.minonia.android.auth;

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
public final class VzAuthenticationView_Factory implements Factory<VzAuthenticationView> {
  private final Provider<Log> logProvider;

  public VzAuthenticationView_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public VzAuthenticationView get() {
    return newInstance(logProvider.get());
  }

  public static VzAuthenticationView_Factory create(Provider<Log> logProvider) {
    return new VzAuthenticationView_Factory(logProvider);
  }

  // Direct construction path, used when the logger is already at hand.
  public static VzAuthenticationView newInstance(Log log) {
    return new VzAuthenticationView(log);
  }
}
