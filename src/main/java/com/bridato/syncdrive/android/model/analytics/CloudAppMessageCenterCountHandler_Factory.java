/*
 * Dagger factory for CloudAppMessageCenterCountHandler, holding one provider for each of its four
 * constructor dependencies: analytics inbox manager, preferences endpoint, notification manager
 * and log. create wires the providers into a factory. get pulls a value from every provider and
 * hands them to newInstance, so each call constructs a new handler. The Singleton scope appears
 * only as metadata; nothing here caches the result, so reuse depends on the component wrapping
 * this factory.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.analytics.api.AnalyticsInboxManager;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppMessageCenterCountHandler_Factory implements Factory<CloudAppMessageCenterCountHandler> {
  private final Provider<AnalyticsInboxManager> analyticsInboxManagerProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<Log> logProvider;

  public CloudAppMessageCenterCountHandler_Factory(
      Provider<AnalyticsInboxManager> analyticsInboxManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<Log> logProvider) {
    this.analyticsInboxManagerProvider = analyticsInboxManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public CloudAppMessageCenterCountHandler get() {
    // Providers are read in constructor parameter order. All four types differ, so a swapped
    // argument would fail to compile rather than inject the wrong dependency.
    return newInstance(analyticsInboxManagerProvider.get(), preferencesEndPointProvider.get(), notificationManagerProvider.get(), logProvider.get());
  }

  public static CloudAppMessageCenterCountHandler_Factory create(
      Provider<AnalyticsInboxManager> analyticsInboxManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<Log> logProvider) {
    return new CloudAppMessageCenterCountHandler_Factory(analyticsInboxManagerProvider, preferencesEndPointProvider, notificationManagerProvider, logProvider);
  }

  /**
   * Lets callers that already hold the four values build a handler without providers; get goes
   * through this same path.
   */
  public static CloudAppMessageCenterCountHandler newInstance(
      AnalyticsInboxManager analyticsInboxManager, PreferencesEndPoint preferencesEndPoint,
      NotificationManager notificationManager, Log log) {
    return new CloudAppMessageCenterCountHandler(analyticsInboxManager, preferencesEndPoint, notificationManager, log);
  }
}
