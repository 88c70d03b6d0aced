/*
 * Creates AuthenticationCallbackWrapper objects from three providers: a logger, a
 * coroutine-context source and network reachability. get() resolves them in that order and hands
 * the results to the constructor, while create() and newInstance() expose those two steps
 * separately.
 */
package com.minonia.android.authentication.ssoauth;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is only scope metadata, and get() itself returns a new wrapper on each call. The empty
 * qualifier metadata means none of the three bindings is qualified.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthenticationCallbackWrapper_Factory
    implements Factory<AuthenticationCallbackWrapper> {
  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<Reachability> reachabilityProvider;

  public AuthenticationCallbackWrapper_Factory(
      Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<Reachability> reachabilityProvider) {
    this.logProvider = logProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.reachabilityProvider = reachabilityProvider;
  }

  @Override
  public AuthenticationCallbackWrapper get() {
    // Arguments are evaluated left to right, so the log, contextPool and reachability providers
    // are queried in that order, and their results are passed unchecked.
    return new AuthenticationCallbackWrapper(
        logProvider.get(), contextPoolProvider.get(), reachabilityProvider.get());
  }

  public static AuthenticationCallbackWrapper_Factory create(
      Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<Reachability> reachabilityProvider) {
    return new AuthenticationCallbackWrapper_Factory(
        logProvider, contextPoolProvider, reachabilityProvider);
  }

  public static AuthenticationCallbackWrapper newInstance(
      Log log, CoroutineContextProvider contextPool, Reachability reachability) {
    return new AuthenticationCallbackWrapper(log, contextPool, reachability);
  }
}
