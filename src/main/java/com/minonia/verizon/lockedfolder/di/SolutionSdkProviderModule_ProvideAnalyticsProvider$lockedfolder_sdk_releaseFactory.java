/*
 * Supplies a named AnalyticsService binding for Dagger. It resolves a LocalyticsService and passes
 * it to the module method of the same name, which returns it under the AnalyticsService type. get
 * resolves the provider and calls the static helper, and the helper does the module call and the
 * null check.
 */
package com.minonia.verizon.lockedfolder.di;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.service.localytics.LocalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records singleton scope and the Named qualifier. get does no caching and calls the module each
 * time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideAnalyticsProvider$lockedfolder_sdk_releaseFactory implements Factory<AnalyticsService> {
  private final SolutionSdkProviderModule module;

  /**
   * Yields the concrete LocalyticsService, while get returns it as the AnalyticsService interface.
   */
  private final Provider<LocalyticsService> analyticsServiceProvider;

  public SolutionSdkProviderModule_ProvideAnalyticsProvider$lockedfolder_sdk_releaseFactory(
      SolutionSdkProviderModule module,
      Provider<LocalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AnalyticsService get() {
    // Resolves the service first, then passes it to the module together with the stored module
    // instance.
    return provideAnalyticsProvider$lockedfolder_sdk_release(module, analyticsServiceProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideAnalyticsProvider$lockedfolder_sdk_releaseFactory create(
      SolutionSdkProviderModule module,
      Provider<LocalyticsService> analyticsServiceProvider) {
    return new SolutionSdkProviderModule_ProvideAnalyticsProvider$lockedfolder_sdk_releaseFactory(module, analyticsServiceProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws a NullPointerException here
   * instead of passing null on.
   */
  public static AnalyticsService provideAnalyticsProvider$lockedfolder_sdk_release(
      SolutionSdkProviderModule module, LocalyticsService analyticsService) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsProvider$lockedfolder_sdk_release(analyticsService));
  }
}
