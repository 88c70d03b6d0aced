/*
 * Constructs SipService from a log, a BatchScheduler, a SipConfiguration, an EventStore and
 * Resources. create stores the five providers, get() reads them in constructor order, and
 * newInstance calls the SipService constructor. The class carries Singleton scope metadata, but
 * the factory keeps no instance. Every get() yields a new SipService and reads each provider
 * again.
 */
package com.minonia.android.analytics.service.sip;

import android.content.res.Resources;

import com.minonia.android.analytics.service.sip.event.EventStore;
import com.minonia.android.analytics.service.sip.network.BatchScheduler;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SipService_Factory implements Factory<SipService> {
  private final Provider<Log> logProvider;

  private final Provider<BatchScheduler> batchSchedulerProvider;

  /**
   * Read once per get(). If this provider builds a new SipConfiguration each time, each SipService
   * receives its own configuration rather than a shared one.
   */
  private final Provider<SipConfiguration> sipConfigurationProvider;

  private final Provider<EventStore> eventStoreProvider;

  private final Provider<Resources> resourcesProvider;

  public SipService_Factory(Provider<Log> logProvider,
      Provider<BatchScheduler> batchSchedulerProvider,
      Provider<SipConfiguration> sipConfigurationProvider, Provider<EventStore> eventStoreProvider,
      Provider<Resources> resourcesProvider) {
    this.logProvider = logProvider;
    this.batchSchedulerProvider = batchSchedulerProvider;
    this.sipConfigurationProvider = sipConfigurationProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SipService get() {
    // A provider that throws aborts construction before any SipService exists, and the providers
    // after it are not read.
    return newInstance(logProvider.get(), batchSchedulerProvider.get(), sipConfigurationProvider.get(), eventStoreProvider.get(), resourcesProvider.get());
  }

  public static SipService_Factory create(Provider<Log> logProvider,
      Provider<BatchScheduler> batchSchedulerProvider,
      Provider<SipConfiguration> sipConfigurationProvider, Provider<EventStore> eventStoreProvider,
      Provider<Resources> resourcesProvider) {
    return new SipService_Factory(logProvider, batchSchedulerProvider, sipConfigurationProvider, eventStoreProvider, resourcesProvider);
  }

  public static SipService newInstance(Log log, BatchScheduler batchScheduler,
      SipConfiguration sipConfiguration, EventStore eventStore, Resources resources) {
    return new SipService(log, batchScheduler, sipConfiguration, eventStore, resources);
  }
}
