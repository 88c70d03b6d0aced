/*
 * Supplies ReportSummaryInquiriesListViewModel instances to Dagger. The application, feature
 * manager and app state manager providers are stored at construction. Each get call resolves all
 * three and passes them to newInstance, which constructs a new ViewModel every time.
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
public final class ReportSummaryInquiriesListViewModel_Factory implements Factory<ReportSummaryInquiriesListViewModel> {
  // Final field fixed by the constructor; nothing is resolved from it until get is called.
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ReportSummaryInquiriesListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  // Reads the three providers left to right, application first, and returns a fresh ViewModel; a
  // provider exception propagates out unchanged.
  @Override
  public ReportSummaryInquiriesListViewModel get() {
    return newInstance(applicationProvider.get(), featureManagerProvider.get(), appStateManagerProvider.get());
  }

  // Static equivalent of the constructor with the same three providers in the same order.
  public static ReportSummaryInquiriesListViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ReportSummaryInquiriesListViewModel_Factory(applicationProvider, featureManagerProvider, appStateManagerProvider);
  }

  // Builds the ViewModel directly from existing dependencies, without the stored providers.
  public static ReportSummaryInquiriesListViewModel newInstance(Application application,
      FeatureManager featureManager, AppStateManager appStateManager) {
    return new ReportSummaryInquiriesListViewModel(application, featureManager, appStateManager);
  }
}
