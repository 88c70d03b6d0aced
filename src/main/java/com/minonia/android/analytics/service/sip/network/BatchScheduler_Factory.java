/*
 * Builds BatchScheduler objects for dependency injection. The seven providers (event poster, event
 * store, configuration, log, reachability, system utilities and coroutine context) are kept as
 * final fields. Each get() resolves every one of them and passes the values in a fixed order to
 * newInstance, which calls the BatchScheduler constructor. create() and the public constructor
 * produce the same factory. The factory holds no BatchScheduler instance itself, so any sharing of
 * a single scheduler must happen outside get().
 */
package com.minonia.android.analytics.service.sip.network;

import com.minonia.android.analytics.service.sip.SipConfiguration;
import com.minonia.android.analytics.service.sip.event.EventStore;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.SystemUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BatchScheduler_Factory implements Factory<BatchScheduler> {
  private final Provider<PostSipEvents> postSipEventsProvider;

  private final Provider<EventStore> eventStoreProvider;

  private final Provider<SipConfiguration> sipConfigurationProvider;

  private final Provider<Log> logProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public BatchScheduler_Factory(Provider<PostSipEvents> postSipEventsProvider,
      Provider<EventStore> eventStoreProvider, Provider<SipConfiguration> sipConfigurationProvider,
      Provider<Log> logProvider, Provider<Reachability> reachabilityProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.postSipEventsProvider = postSipEventsProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.sipConfigurationProvider = sipConfigurationProvider;
    this.logProvider = logProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public BatchScheduler get() {
    // All seven providers are resolved in one call, so a failure in any of them stops construction
    // before the constructor runs. The positions must line up with newInstance's parameters;
    // swapping two providers of the same declared type would compile but wire the wrong values.
    return newInstance(postSipEventsProvider.get(), eventStoreProvider.get(), sipConfigurationProvider.get(), logProvider.get(), reachabilityProvider.get(), systemUtilsProvider.get(), coroutineContextProvider.get());
  }

  public static BatchScheduler_Factory create(Provider<PostSipEvents> postSipEventsProvider,
      Provider<EventStore> eventStoreProvider, Provider<SipConfiguration> sipConfigurationProvider,
      Provider<Log> logProvider, Provider<Reachability> reachabilityProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new BatchScheduler_Factory(postSipEventsProvider, eventStoreProvider, sipConfigurationProvider, logProvider, reachabilityProvider, systemUtilsProvider, coroutineContextProvider);
  }

  /**
   * Direct construction path for callers that already hold resolved dependencies; it adds no logic
   * beyond the constructor call.
   */
  public static BatchScheduler newInstance(PostSipEvents postSipEvents, EventStore eventStore,
      SipConfiguration sipConfiguration, Log log, Reachability reachability,
      SystemUtils systemUtils, CoroutineContextProvider coroutineContextProvider) {
    return new BatchScheduler(postSipEvents, eventStore, sipConfiguration, log, reachability, systemUtils, coroutineContextProvider);
  }
}
