/*
 * Binds SipAnalytics by passing a CloudAppSipAnalytics from its provider to
 * CloudAppModelLibraryModule.provideSipAnalytics and returning the result once it passes a null
 * check.
 */
package com.minonia.android.di;

import com.minonia.android.analytics.CloudAppSipAnalytics;
import com.minonia.android.analytics.SipAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is only declared as metadata, and get() invokes the module every time it is called.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSipAnalyticsFactory implements Factory<SipAnalytics> {
  private final CloudAppModelLibraryModule module;

  /**
   * This provider is resolved lazily: it is first called inside get(), never in the constructor.
   */
  private final Provider<CloudAppSipAnalytics> cloudAppSipAnalyticsProvider;

  public CloudAppModelLibraryModule_ProvideSipAnalyticsFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppSipAnalytics> cloudAppSipAnalyticsProvider) {
    this.module = module;
    this.cloudAppSipAnalyticsProvider = cloudAppSipAnalyticsProvider;
  }

  @Override
  public SipAnalytics get() {
    // The provider is asked first, then the module method runs with what it returns.
    return provideSipAnalytics(module, cloudAppSipAnalyticsProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideSipAnalyticsFactory create(
      CloudAppModelLibraryModule module, Provider<CloudAppSipAnalytics> cloudAppSipAnalyticsProvider) {
    return new CloudAppModelLibraryModule_ProvideSipAnalyticsFactory(module, cloudAppSipAnalyticsProvider);
  }

  public static SipAnalytics provideSipAnalytics(CloudAppModelLibraryModule instance,
      CloudAppSipAnalytics cloudAppSipAnalytics) {
    // A null result from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSipAnalytics(cloudAppSipAnalytics));
  }
}
