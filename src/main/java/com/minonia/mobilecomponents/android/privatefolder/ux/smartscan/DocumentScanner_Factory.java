/*
 * Supplies DocumentScanner objects for Dagger. get() resolves the Log and DocumentScannerAnalytics
 * providers when it is called, but it hands the SmartScanApi provider itself to the scanner, so a
 * SmartScanApi is obtained only when and if the scanner asks for one. The Singleton scope is only
 * recorded as metadata: the factory holds no instance, and each get() builds a new scanner.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.smartscan;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.analytics.DocumentScannerAnalytics;
import com.minonia.mobilecomponents.smartscan.api.SmartScanApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DocumentScanner_Factory implements Factory<DocumentScanner> {
  private final Provider<Log> logProvider;

  private final Provider<SmartScanApi> smartScanApiProvider;

  private final Provider<DocumentScannerAnalytics> scannerAnalyticsProvider;

  public DocumentScanner_Factory(Provider<Log> logProvider,
      Provider<SmartScanApi> smartScanApiProvider,
      Provider<DocumentScannerAnalytics> scannerAnalyticsProvider) {
    this.logProvider = logProvider;
    this.smartScanApiProvider = smartScanApiProvider;
    this.scannerAnalyticsProvider = scannerAnalyticsProvider;
  }

  @Override
  public DocumentScanner get() {
    // smartScanApiProvider is passed without calling get(), unlike the other two dependencies;
    // changing that would require the DocumentScanner constructor to accept a SmartScanApi instead
    // of a Provider.
    return newInstance(logProvider.get(), smartScanApiProvider, scannerAnalyticsProvider.get());
  }

  public static DocumentScanner_Factory create(Provider<Log> logProvider,
      Provider<SmartScanApi> smartScanApiProvider,
      Provider<DocumentScannerAnalytics> scannerAnalyticsProvider) {
    return new DocumentScanner_Factory(logProvider, smartScanApiProvider, scannerAnalyticsProvider);
  }

  public static DocumentScanner newInstance(Log log,
      Provider<SmartScanApi> smartScanApiProvider, DocumentScannerAnalytics scannerAnalytics) {
    return new DocumentScanner(log, smartScanApiProvider, scannerAnalytics);
  }
}
