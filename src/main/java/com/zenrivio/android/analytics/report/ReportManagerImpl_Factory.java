/*
 * Supplies ReportManagerImpl objects to Dagger from two providers, one for the Application and one
 * for the AppStateManager. The component calls create once to keep the providers, then calls get
 * whenever it needs an instance. get reads both providers and passes the values to newInstance,
 * which only calls the constructor.
 */
package com.zenrivio.android.analytics.report;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReportManagerImpl_Factory implements Factory<ReportManagerImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ReportManagerImpl_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public ReportManagerImpl get() {
    // Each call reads both providers again, Application first, and builds a separate
    // ReportManagerImpl; nothing is cached here.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static ReportManagerImpl_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ReportManagerImpl_Factory(applicationProvider, appStateManagerProvider);
  }

  // Static, so code that already holds both dependencies can build the object without a factory or
  // providers.
  public static ReportManagerImpl newInstance(Application application,
      AppStateManager appStateManager) {
    return new ReportManagerImpl(application, appStateManager);
  }
}
