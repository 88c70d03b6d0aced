/*
 * Builds AnalyticsFavorite for Dagger by holding four providers; each get() pulls a current value
 * from every provider and passes them to the constructor through newInstance. The scope metadata
 * names Singleton, but this factory itself makes a new instance on every get, so keeping one
 * instance falls to whatever holds the factory.
 */
package com.minonia.android.features.favorite;

import android.content.Context;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AnalyticsFavorite_Factory implements Factory<AnalyticsFavorite> {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  public AnalyticsFavorite_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<AnalyticsService> analyticsProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
  }

  /**
   * Provider order must match the constructor's parameters: log, context, analytics, then sync
   * manager factory.
   */
  @Override
  public AnalyticsFavorite get() {
    return newInstance(logProvider.get(), contextProvider.get(), analyticsProvider.get(), clientSyncManagerFactoryProvider.get());
  }

  public static AnalyticsFavorite_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<AnalyticsService> analyticsProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider) {
    return new AnalyticsFavorite_Factory(logProvider, contextProvider, analyticsProvider, clientSyncManagerFactoryProvider);
  }

  /**
   * Static, so code holding plain values rather than providers can build the object directly.
   */
  public static AnalyticsFavorite newInstance(Log log, Context context, AnalyticsService analytics,
      ClientSyncManagerFactory clientSyncManagerFactory) {
    return new AnalyticsFavorite(log, context, analytics, clientSyncManagerFactory);
  }
}
