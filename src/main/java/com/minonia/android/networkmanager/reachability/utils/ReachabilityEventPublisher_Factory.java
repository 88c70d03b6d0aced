/*
 * Dagger factory that builds a ReachabilityEventPublisher from a CoroutineContextProvider. get()
 * fetches the provider's value and passes it to newInstance, which calls the constructor directly,
 * so code that already holds a CoroutineContextProvider can build a publisher without going
 * through a provider.
 */
package com.minonia.android.networkmanager.reachability.utils;

import com.minonia.android.coroutines.CoroutineContextProvider;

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
public final class ReachabilityEventPublisher_Factory implements Factory<ReachabilityEventPublisher> {
  private final Provider<CoroutineContextProvider> contextProvider;

  public ReachabilityEventPublisher_Factory(Provider<CoroutineContextProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReachabilityEventPublisher get() {
    // Nothing is cached here, so each get() asks the provider again and returns a new publisher.
    return newInstance(contextProvider.get());
  }

  public static ReachabilityEventPublisher_Factory create(
      Provider<CoroutineContextProvider> contextProvider) {
    return new ReachabilityEventPublisher_Factory(contextProvider);
  }

  public static ReachabilityEventPublisher newInstance(CoroutineContextProvider contextProvider) {
    return new ReachabilityEventPublisher(contextProvider);
  }
}
