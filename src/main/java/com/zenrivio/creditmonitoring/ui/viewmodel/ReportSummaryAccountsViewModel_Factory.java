/*
 * Builds ReportSummaryAccountsViewModel instances for Dagger. Three providers, for the
 * application, the feature manager and the app state manager, are stored at construction. Each get
 * resolves them in that order and passes the results to newInstance, which always creates a new
 * ViewModel.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportSummaryAccountsViewModel_Factory implements Factory<ReportSummaryAccountsViewModel> {
  // Provider fields are final; they are filled once by the constructor and read on every get.
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ReportSummaryAccountsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  // A provider that throws aborts the call, and no ViewModel is created; the providers are read
  // left to right, so later ones are not reached.
  @Override
  public ReportSummaryAccountsViewModel get() {
    return newInstance(applicationProvider.get(), featureManagerProvider.get(), appStateManagerProvider.get());
  }

  // Static alternative to the constructor with identical parameters and order.
  public static ReportSummaryAccountsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ReportSummaryAccountsViewModel_Factory(applicationProvider, featureManagerProvider, appStateManagerProvider);
  }

  // Direct path for callers that already hold the three dependencies; the stored providers play no
  // part.
  public static ReportSummaryAccountsViewModel newInstance(Application application,
      FeatureManager featureManager, AppStateManager appStateManager) {
    return new ReportSummaryAccountsViewModel(application, featureManager, appStateManager);
  }
}
