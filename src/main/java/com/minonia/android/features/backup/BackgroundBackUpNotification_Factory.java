/*
 * Dagger factory that builds a BackgroundBackUpNotification from six dependencies. The constructor
 * only stores their Providers. get() resolves each of them in order and hands the results to
 * newInstance, which calls the constructor in that same order, and create mirrors the constructor.
 */
package com.minonia.android.features.backup;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.SystemUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope is recorded only as annotation metadata; get() caches nothing and returns a new
 * BackgroundBackUpNotification on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BackgroundBackUpNotification_Factory implements Factory<BackgroundBackUpNotification> {
  /**
   * This is the app's own com.minonia.android.notification.NotificationManager, not the
   * android.app type that BackUpLauncher_Factory injects.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Log> logProvider;

  public BackgroundBackUpNotification_Factory(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<Resources> resourcesProvider, Provider<Log> logProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.resourcesProvider = resourcesProvider;
    this.logProvider = logProvider;
  }

  @Override
  public BackgroundBackUpNotification get() {
    // Unlike BackUpLauncher_Factory, every dependency is resolved before construction. An
    // exception from any Provider therefore stops the build before the constructor runs.
    return newInstance(notificationManagerProvider.get(), apiConfigManagerProvider.get(), systemUtilsProvider.get(), preferencesEndPointProvider.get(), resourcesProvider.get(), logProvider.get());
  }

  public static BackgroundBackUpNotification_Factory create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<Resources> resourcesProvider, Provider<Log> logProvider) {
    return new BackgroundBackUpNotification_Factory(notificationManagerProvider, apiConfigManagerProvider, systemUtilsProvider, preferencesEndPointProvider, resourcesProvider, logProvider);
  }

  /**
   * Builds a notification directly from resolved objects. All six parameter types differ, so
   * passing arguments in the wrong order does not compile.
   */
  public static BackgroundBackUpNotification newInstance(
      NotificationManager notificationManager, ApiConfigManager apiConfigManager,
      SystemUtils systemUtils, PreferencesEndPoint preferencesEndPoint, Resources resources,
      Log log) {
    return new BackgroundBackUpNotification(notificationManager, apiConfigManager, systemUtils, preferencesEndPoint, resources, log);
  }
}
