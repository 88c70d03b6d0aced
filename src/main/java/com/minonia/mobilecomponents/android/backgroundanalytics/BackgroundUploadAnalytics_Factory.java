/*
 * Supplies BackgroundUploadAnalytics objects, which depend on seven collaborators: Android
 * Resources, a Log, an AnalyticsService, SipAnalytics, a FeatureManager, SyncUtils and
 * SystemUtils. The constructor and create() only store one provider for each, and get() resolves
 * all seven in a fixed order and forwards them to newInstance(), which calls the
 * BackgroundUploadAnalytics constructor. The same argument order runs through the constructor,
 * create(), get() and newInstance(), so adding or removing a dependency means changing all four
 * together.
 */
package com.minonia.mobilecomponents.android.backgroundanalytics;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.analytics.SipAnalytics;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.SystemUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BackgroundUploadAnalytics_Factory implements Factory<BackgroundUploadAnalytics> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Log> logProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SipAnalytics> sipAnalyticsProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  /**
   * All seven providers are kept unresolved and none is called here, so constructing the factory
   * costs only the field writes.
   */
  public BackgroundUploadAnalytics_Factory(Provider<Resources> resourcesProvider,
      Provider<Log> logProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SipAnalytics> sipAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<SyncUtils> syncUtilsProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.logProvider = logProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.sipAnalyticsProvider = sipAnalyticsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  /**
   * Resolves the providers left to right, resources first and system utilities last, so any side
   * effect of resolving one provider happens before the next. A new BackgroundUploadAnalytics is
   * built on every call despite the Singleton scope annotation.
   */
  @Override
  public BackgroundUploadAnalytics get() {
    return newInstance(resourcesProvider.get(), logProvider.get(), analyticsServiceProvider.get(), sipAnalyticsProvider.get(), featureManagerProvider.get(), syncUtilsProvider.get(), systemUtilsProvider.get());
  }

  public static BackgroundUploadAnalytics_Factory create(Provider<Resources> resourcesProvider,
      Provider<Log> logProvider, Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SipAnalytics> sipAnalyticsProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<SyncUtils> syncUtilsProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new BackgroundUploadAnalytics_Factory(resourcesProvider, logProvider, analyticsServiceProvider, sipAnalyticsProvider, featureManagerProvider, syncUtilsProvider, systemUtilsProvider);
  }

  /**
   * Builds the object directly from explicit collaborators and bypasses the providers, and get()
   * routes through here as well.
   */
  public static BackgroundUploadAnalytics newInstance(Resources resources, Log log,
      AnalyticsService analyticsService, SipAnalytics sipAnalytics, FeatureManager featureManager,
      SyncUtils syncUtils, SystemUtils systemUtils) {
    return new BackgroundUploadAnalytics(resources, log, analyticsService, sipAnalytics, featureManager, syncUtils, systemUtils);
  }
}
