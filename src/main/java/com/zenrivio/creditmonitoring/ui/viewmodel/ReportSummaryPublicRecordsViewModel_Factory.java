/*
 * Builds ReportSummaryPublicRecordsViewModel instances for Dagger. Three providers, for the
 * application, the feature manager and the app state manager, are captured at construction. get
 * resolves them in that order and forwards the values to newInstance, which calls new each time,
 * so successive gets yield separate ViewModels.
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
public final class ReportSummaryPublicRecordsViewModel_Factory implements Factory<ReportSummaryPublicRecordsViewModel> {
  // Final provider fields, set once by the constructor and read on every get call.
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ReportSummaryPublicRecordsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  // A provider that throws stops the call before later providers are read and before any ViewModel
  // exists.
  @Override
  public ReportSummaryPublicRecordsViewModel get() {
    return newInstance(applicationProvider.get(), featureManagerProvider.get(), appStateManagerProvider.get());
  }

  // Static alternative to the constructor, keeping the provider order unchanged.
  public static ReportSummaryPublicRecordsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ReportSummaryPublicRecordsViewModel_Factory(applicationProvider, featureManagerProvider, appStateManagerProvider);
  }

  // Constructs the ViewModel from ready dependencies; the stored providers are not used.
  public static ReportSummaryPublicRecordsViewModel newInstance(Application application,
      FeatureManager featureManager, AppStateManager appStateManager) {
    return new ReportSummaryPublicRecordsViewModel(application, featureManager, appStateManager);
  }
}
