/*
 * Dagger Factory that builds TimerManager from nine providers, one per constructor parameter.
 * get() asks every provider for a value and calls newInstance on each call, so the factory itself
 * does not cache. The singleton scope named in ScopeMetadata is applied by the component that
 * wraps it. The constructor and create only store providers, so no dependency is resolved until
 * get() runs.
 */
package com.bridato.syncdrive.android.model.util;

import android.app.AlarmManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TimerManager_Factory implements Factory<TimerManager> {
  /**
   * Providers are kept rather than values, so each dependency is resolved only when get() is
   * called.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<Log> logProvider;

  private final Provider<DebugProperties> debugPropertiesProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Build> buildProvider;

  private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public TimerManager_Factory(
      Provider<Context> contextProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<Log> logProvider,
      Provider<DebugProperties> debugPropertiesProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Build> buildProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.logProvider = logProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.buildProvider = buildProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public TimerManager get() {
    // Argument order must follow the TimerManager constructor: context, preferences, log, debug
    // properties, alarm manager, API config, build, analytics, feature manager. Each get() reruns
    // that constructor, including its four preference reads.
    return newInstance(contextProvider.get(), preferencesEndPointProvider.get(), logProvider.get(), debugPropertiesProvider.get(), alarmManagerProvider.get(), apiConfigManagerProvider.get(), buildProvider.get(), backgroundUploadAnalyticsProvider.get(), featureManagerProvider.get());
  }

  public static TimerManager_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<Log> logProvider,
      Provider<DebugProperties> debugPropertiesProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Build> buildProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider) {
    // Only wraps the providers; nothing is resolved or constructed yet.
    return new TimerManager_Factory(contextProvider, preferencesEndPointProvider, logProvider, debugPropertiesProvider, alarmManagerProvider, apiConfigManagerProvider, buildProvider, backgroundUploadAnalyticsProvider, featureManagerProvider);
  }

  public static TimerManager newInstance(
      Context context,
      PreferencesEndPoint preferencesEndPoint,
      Log log,
      DebugProperties debugProperties,
      AlarmManager alarmManager,
      ApiConfigManager apiConfigManager,
      Build build,
      BackgroundUploadAnalytics backgroundUploadAnalytics,
      FeatureManager featureManager) {
    // Direct construction used by get(), and available to callers that already hold the
    // dependencies.
    return new TimerManager(context, preferencesEndPoint, log, debugProperties, alarmManager, apiConfigManager, build, backgroundUploadAnalytics, featureManager);
  }
}
