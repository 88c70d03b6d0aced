/*
 * Creates DocumentScannerAnalytics objects for Dagger from three providers: a Log, an
 * AnalyticsService and a SystemUtils. create() and the constructor only store the providers. get()
 * resolves all three in that order and then delegates to newInstance. The Singleton annotation is
 * metadata only and nothing here caches, so each get() returns a new object.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics;

import com.minonia.android.analytics.api.AnalyticsService;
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
public final class DocumentScannerAnalytics_Factory implements Factory<DocumentScannerAnalytics> {
  private final Provider<Log> logProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  public DocumentScannerAnalytics_Factory(Provider<Log> logProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.logProvider = logProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public DocumentScannerAnalytics get() {
    // Argument order follows the DocumentScannerAnalytics constructor (log, analytics service,
    // system utils). newInstance is the only place here that calls that constructor, so any
    // signature change must be mirrored there.
    return newInstance(logProvider.get(), analyticsServiceProvider.get(), systemUtilsProvider.get());
  }

  public static DocumentScannerAnalytics_Factory create(Provider<Log> logProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new DocumentScannerAnalytics_Factory(logProvider, analyticsServiceProvider, systemUtilsProvider);
  }

  public static DocumentScannerAnalytics newInstance(Log log, AnalyticsService analyticsService,
      SystemUtils systemUtils) {
    return new DocumentScannerAnalytics(log, analyticsService, systemUtils);
  }
}
