/*
 * Dagger factory for LocalyticsFirebaseMessagingCallback that holds one provider per constructor
 * argument. get() resolves all five providers on every call and passes them to newInstance, which
 * just calls the constructor. create() is the static way to build the factory from providers.
 */
package com.minonia.android.firebase;

import android.content.Context;

import com.minonia.android.analytics.api.AnalyticsConfigurations;
import com.minonia.android.analytics.api.AnalyticsPushNotifier;
import com.minonia.android.analytics.api.CampaignService;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope and qualifier metadata mark an unscoped, unqualified binding. This factory caches
 * nothing, so each get() constructs a new callback.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalyticsFirebaseMessagingCallback_Factory implements Factory<LocalyticsFirebaseMessagingCallback> {
  // Providers are kept instead of instances, so each dependency is resolved only when get() runs,
  // not when the factory is built.
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<AnalyticsConfigurations> analyticsConfigurationsProvider;

  private final Provider<AnalyticsPushNotifier> analyticsPushNotifierProvider;

  private final Provider<CampaignService> campaignServiceProvider;

  public LocalyticsFirebaseMessagingCallback_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<AnalyticsConfigurations> analyticsConfigurationsProvider,
      Provider<AnalyticsPushNotifier> analyticsPushNotifierProvider,
      Provider<CampaignService> campaignServiceProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.analyticsConfigurationsProvider = analyticsConfigurationsProvider;
    this.analyticsPushNotifierProvider = analyticsPushNotifierProvider;
    this.campaignServiceProvider = campaignServiceProvider;
  }

  @Override
  public LocalyticsFirebaseMessagingCallback get() {
    // Providers are resolved in constructor-argument order, and an exception from any of them
    // propagates before the callback is constructed.
    return newInstance(contextProvider.get(), logProvider.get(), analyticsConfigurationsProvider.get(), analyticsPushNotifierProvider.get(), campaignServiceProvider.get());
  }

  public static LocalyticsFirebaseMessagingCallback_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<AnalyticsConfigurations> analyticsConfigurationsProvider,
      Provider<AnalyticsPushNotifier> analyticsPushNotifierProvider,
      Provider<CampaignService> campaignServiceProvider) {
    return new LocalyticsFirebaseMessagingCallback_Factory(contextProvider, logProvider, analyticsConfigurationsProvider, analyticsPushNotifierProvider, campaignServiceProvider);
  }

  // Usable outside injection when all five dependencies are already at hand.
  public static LocalyticsFirebaseMessagingCallback newInstance(Context context, Log log,
      AnalyticsConfigurations analyticsConfigurations, AnalyticsPushNotifier analyticsPushNotifier,
      CampaignService campaignService) {
    return new LocalyticsFirebaseMessagingCallback(context, log, analyticsConfigurations, analyticsPushNotifier, campaignService);
  }
}
