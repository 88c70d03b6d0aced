/*
 * Dagger factory that builds NotificationManager from six providers. create stores the providers;
 * each get call pulls one value from every provider and passes them in constructor order to
 * newInstance, which calls the constructor directly. The factory keeps no instance, so every get
 * returns a new object.
 */
package com.minonia.android.notification;

import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.notification.buildservice.DefaultNotificationBuildService;
import com.minonia.android.notification.buildservice.NotificationBuildServices;
import com.minonia.android.notification.utils.NotificationUtils;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here as metadata; nothing in this class caches the instance
 * it builds.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NotificationManager_Factory implements Factory<NotificationManager> {
  /**
   * Providers are held rather than resolved, so each dependency is fetched only when get runs.
   */
  private final Provider<Log> logProvider;

  private final Provider<android.app.NotificationManager> androidNotificationManagerProvider;

  private final Provider<NotificationUtils> notificationUtilsProvider;

  private final Provider<NotificationBuildServices> notificationBuildServicesProvider;

  private final Provider<NotificationActionServices> notificationActionServicesProvider;

  private final Provider<DefaultNotificationBuildService> defaultNotificationBuildServiceProvider;

  public NotificationManager_Factory(Provider<Log> logProvider,
      Provider<android.app.NotificationManager> androidNotificationManagerProvider,
      Provider<NotificationUtils> notificationUtilsProvider,
      Provider<NotificationBuildServices> notificationBuildServicesProvider,
      Provider<NotificationActionServices> notificationActionServicesProvider,
      Provider<DefaultNotificationBuildService> defaultNotificationBuildServiceProvider) {
    this.logProvider = logProvider;
    this.androidNotificationManagerProvider = androidNotificationManagerProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
    this.notificationBuildServicesProvider = notificationBuildServicesProvider;
    this.notificationActionServicesProvider = notificationActionServicesProvider;
    this.defaultNotificationBuildServiceProvider = defaultNotificationBuildServiceProvider;
  }

  @Override
  public NotificationManager get() {
    // Provider values are read at call time, not when the factory is created. The argument order
    // must match the NotificationManager constructor, because several parameters could be confused
    // if swapped.
    return newInstance(logProvider.get(), androidNotificationManagerProvider.get(), notificationUtilsProvider.get(), notificationBuildServicesProvider.get(), notificationActionServicesProvider.get(), defaultNotificationBuildServiceProvider.get());
  }

  /**
   * Static alternative to the constructor. It does no checks, so a null provider fails only when
   * get dereferences it.
   */
  public static NotificationManager_Factory create(Provider<Log> logProvider,
      Provider<android.app.NotificationManager> androidNotificationManagerProvider,
      Provider<NotificationUtils> notificationUtilsProvider,
      Provider<NotificationBuildServices> notificationBuildServicesProvider,
      Provider<NotificationActionServices> notificationActionServicesProvider,
      Provider<DefaultNotificationBuildService> defaultNotificationBuildServiceProvider) {
    return new NotificationManager_Factory(logProvider, androidNotificationManagerProvider, notificationUtilsProvider, notificationBuildServicesProvider, notificationActionServicesProvider, defaultNotificationBuildServiceProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers. The constructor also
   * derives the channel manager from notificationUtils and the Android manager.
   */
  public static NotificationManager newInstance(Log log,
      android.app.NotificationManager androidNotificationManager,
      NotificationUtils notificationUtils, NotificationBuildServices notificationBuildServices,
      NotificationActionServices notificationActionServices,
      DefaultNotificationBuildService defaultNotificationBuildService) {
    return new NotificationManager(log, androidNotificationManager, notificationUtils, notificationBuildServices, notificationActionServices, defaultNotificationBuildService);
  }
}
