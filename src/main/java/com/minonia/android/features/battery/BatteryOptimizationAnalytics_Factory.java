/*
 * Builds BatteryOptimizationAnalytics objects for Dagger from five providers that the constructor
 * stores. get() resolves the log, analytics service, preferences endpoint and battery utility on
 * each call. It passes the feature-manager provider through unresolved, so the constructed object
 * receives the Provider itself. Nothing is cached here, and every get() builds a new instance. The
 * static create() wraps this factory's constructor, and newInstance() wraps the analytics
 * constructor.
 */
package com.minonia.android.features.battery;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPoint;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata records an unscoped binding, so nothing in this factory reuses a
 * previously built instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatteryOptimizationAnalytics_Factory implements Factory<BatteryOptimizationAnalytics> {
  private final Provider<Log> logProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<CloudAppPreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<BatteryUtil> batteryUtilProvider;

  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  public BatteryOptimizationAnalytics_Factory(Provider<Log> logProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CloudAppPreferencesEndPoint> preferencesEndPointProvider,
      Provider<BatteryUtil> batteryUtilProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.batteryUtilProvider = batteryUtilProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public BatteryOptimizationAnalytics get() {
    // Four providers are resolved in argument order; featureManagerProvider goes through as is, so
    // no CloudAppFeatureManager is obtained while the object is being built.
    return newInstance(logProvider.get(), analyticsServiceProvider.get(), preferencesEndPointProvider.get(), batteryUtilProvider.get(), featureManagerProvider);
  }

  public static BatteryOptimizationAnalytics_Factory create(Provider<Log> logProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<CloudAppPreferencesEndPoint> preferencesEndPointProvider,
      Provider<BatteryUtil> batteryUtilProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider) {
    return new BatteryOptimizationAnalytics_Factory(logProvider, analyticsServiceProvider, preferencesEndPointProvider, batteryUtilProvider, featureManagerProvider);
  }

  /**
   * Callers that already hold resolved values can use this static method to build the object
   * without a factory; the last parameter stays a Provider to match the constructor.
   */
  public static BatteryOptimizationAnalytics newInstance(
      Log log, AnalyticsService analyticsService, CloudAppPreferencesEndPoint preferencesEndPoint,
      BatteryUtil batteryUtil, javax.inject.Provider<CloudAppFeatureManager> featureManagerProvider) {
    return new BatteryOptimizationAnalytics(log, analyticsService, preferencesEndPoint, batteryUtil, featureManagerProvider);
  }
}
