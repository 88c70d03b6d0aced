/*
 * Builds a ReportManager for Dagger by calling AnalyticsModule.getReportManager with an
 * Application and an AppStateManager. get pulls both values from their providers on each call and
 * goes through the static getReportManager, which passes the module's result through Dagger's
 * not-null check, so a null return fails with an exception instead of reaching the object graph.
 */
package com.zenrivio.android.analytics.dagger;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.android.analytics.report.ReportManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_GetReportManagerFactory implements Factory<ReportManager> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public AnalyticsModule_GetReportManagerFactory(AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public ReportManager get() {
    // Each get asks the module again; whether one ReportManager is reused across calls depends on
    // the module or on a scoping wrapper around this factory.
    return getReportManager(module, applicationProvider.get(), appStateManagerProvider.get());
  }

  public static AnalyticsModule_GetReportManagerFactory create(AnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new AnalyticsModule_GetReportManagerFactory(module, applicationProvider, appStateManagerProvider);
  }

  public static ReportManager getReportManager(AnalyticsModule instance, Application application,
      AppStateManager appStateManager) {
    return Preconditions.checkNotNullFromProvides(instance.getReportManager(application, appStateManager));
  }
}
