/*
 * Builds OttManager objects for a Dagger graph from six providers: a Log, an Android Context, a
 * PreferenceManager, two analytics objects and a PrivateFolderIntegrationConfig. The Singleton
 * scope is stated only as metadata, and get itself constructs a new object each time, so whether
 * one OttManager is shared depends on how the graph wraps this factory. Data flows from the stored
 * providers through get into newInstance, the one place that calls the OttManager constructor.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.manager;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.analytics.PrivateFolderDropOffRateAnalytics;
import com.minonia.mobilecomponents.android.privatefolder.ux.integration.PrivateFolderIntegrationConfig;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OttManager_Factory implements Factory<OttManager> {
  private final Provider<Log> logProvider;

  // The Context type carries no qualifier here, so the manager receives whichever Context binding
  // the graph passes to create.
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<LockFolderAnalytics> lockFolderAnalyticsProvider;

  private final Provider<PrivateFolderDropOffRateAnalytics> pfDropOffRateAnalyticsProvider;

  private final Provider<PrivateFolderIntegrationConfig> integrationConfigProvider;

  public OttManager_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<LockFolderAnalytics> lockFolderAnalyticsProvider,
      Provider<PrivateFolderDropOffRateAnalytics> pfDropOffRateAnalyticsProvider,
      Provider<PrivateFolderIntegrationConfig> integrationConfigProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.lockFolderAnalyticsProvider = lockFolderAnalyticsProvider;
    this.pfDropOffRateAnalyticsProvider = pfDropOffRateAnalyticsProvider;
    this.integrationConfigProvider = integrationConfigProvider;
  }

  @Override
  public OttManager get() {
    // Six provider lookups happen per call, in declaration order: the log first and the
    // integration config last. An exception from any provider aborts construction before the
    // manager exists.
    return newInstance(logProvider.get(), contextProvider.get(), preferenceManagerProvider.get(), lockFolderAnalyticsProvider.get(), pfDropOffRateAnalyticsProvider.get(), integrationConfigProvider.get());
  }

  // Static entry point that pairs with the public constructor; both only store the providers and
  // resolve nothing.
  public static OttManager_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<LockFolderAnalytics> lockFolderAnalyticsProvider,
      Provider<PrivateFolderDropOffRateAnalytics> pfDropOffRateAnalyticsProvider,
      Provider<PrivateFolderIntegrationConfig> integrationConfigProvider) {
    return new OttManager_Factory(logProvider, contextProvider, preferenceManagerProvider, lockFolderAnalyticsProvider, pfDropOffRateAnalyticsProvider, integrationConfigProvider);
  }

  // Keeps the parameter order of the OttManager constructor, and since all six types differ, the
  // compiler checks each position.
  public static OttManager newInstance(Log log, Context context,
      PreferenceManager preferenceManager, LockFolderAnalytics lockFolderAnalytics,
      PrivateFolderDropOffRateAnalytics pfDropOffRateAnalytics,
      PrivateFolderIntegrationConfig integrationConfig) {
    return new OttManager(log, context, preferenceManager, lockFolderAnalytics, pfDropOffRateAnalytics, integrationConfig);
  }
}
