/*
 * Builds CloudAppSipAnalytics objects for Dagger. get() resolves a Log from its provider on every
 * call. It hands the SipModuleService and FeatureManager providers over unresolved, so the built
 * object decides when, and how often, to fetch those two. Every get() constructs a fresh instance,
 * and the empty scope and qualifier metadata mark the binding as unscoped.
 */
package com.minonia.android.analytics;

import com.minonia.android.analytics.service.sip.SipModuleService;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppSipAnalytics_Factory implements Factory<CloudAppSipAnalytics> {
  private final Provider<Log> logProvider;

  private final Provider<SipModuleService> sipModuleServiceProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  @Override
  public CloudAppSipAnalytics get() {
    // Only the log is resolved here, so a Log provider that throws makes get() fail before any
    // CloudAppSipAnalytics is constructed.
    return newInstance(logProvider.get(), sipModuleServiceProvider, featureManagerProvider);
  }

  public CloudAppSipAnalytics_Factory(
      Provider<Log> logProvider,
      Provider<SipModuleService> sipModuleServiceProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.sipModuleServiceProvider = sipModuleServiceProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static CloudAppSipAnalytics_Factory create(Provider<Log> logProvider,
      Provider<SipModuleService> sipModuleServiceProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new CloudAppSipAnalytics_Factory(logProvider, sipModuleServiceProvider, featureManagerProvider);
  }

  public static CloudAppSipAnalytics newInstance(Log log,
      Provider<SipModuleService> sipModuleServiceProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new CloudAppSipAnalytics(log, sipModuleServiceProvider, featureManagerProvider);
  }
}
