/*
 * Dagger factory for TermsAndServicesHeaderAnalytics with no scope, so each get builds a new
 * instance from a freshly provided AnalyticsService and StateDao. create wires the two providers
 * in, and get passes their values to newInstance.
 */
package com.bridato.syncdrive.android.model.analytics.termsandconditions.header;

import com.minonia.android.analytics.api.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TermsAndServicesHeaderAnalytics_Factory implements Factory<TermsAndServicesHeaderAnalytics> {
  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<StateDao> stateDaoProvider;

  public TermsAndServicesHeaderAnalytics_Factory(Provider<AnalyticsService> analyticsProvider,
      Provider<StateDao> stateDaoProvider) {
    this.analyticsProvider = analyticsProvider;
    this.stateDaoProvider = stateDaoProvider;
  }

  @Override
  public TermsAndServicesHeaderAnalytics get() {
    return newInstance(analyticsProvider.get(), stateDaoProvider.get());
  }

  public static TermsAndServicesHeaderAnalytics_Factory create(
      Provider<AnalyticsService> analyticsProvider, Provider<StateDao> stateDaoProvider) {
    return new TermsAndServicesHeaderAnalytics_Factory(analyticsProvider, stateDaoProvider);
  }

  public static TermsAndServicesHeaderAnalytics newInstance(AnalyticsService analytics,
      Object stateDao) {
    // The DAO arrives typed as Object and is cast back to StateDao, so passing any other type
    // fails at runtime with a ClassCastException rather than at compile time.
    return new TermsAndServicesHeaderAnalytics(analytics, (StateDao) stateDao);
  }
}
