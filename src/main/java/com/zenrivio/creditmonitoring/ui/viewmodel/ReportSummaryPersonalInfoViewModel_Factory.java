/*
 * Creates ReportSummaryPersonalInfoViewModel instances for Dagger from the application, feature
 * manager and app state manager. The providers are stored once. get resolves each of them and
 * delegates to newInstance, which always constructs a new ViewModel, so no instance is cached by
 * this factory.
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
public final class ReportSummaryPersonalInfoViewModel_Factory implements Factory<ReportSummaryPersonalInfoViewModel> {
  // Provider fields are final and assigned only in the constructor, so they stay the same for the
  // factory's lifetime.
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ReportSummaryPersonalInfoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  // Arguments are evaluated left to right, so the application provider is read first and the app
  // state manager provider last.
  @Override
  public ReportSummaryPersonalInfoViewModel get() {
    return newInstance(applicationProvider.get(), featureManagerProvider.get(), appStateManagerProvider.get());
  }

  // Static counterpart of the constructor; parameters and order are identical.
  public static ReportSummaryPersonalInfoViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ReportSummaryPersonalInfoViewModel_Factory(applicationProvider, featureManagerProvider, appStateManagerProvider);
  }

  // Direct construction for callers that already hold the three dependencies, skipping provider
  // lookup.
  public static ReportSummaryPersonalInfoViewModel newInstance(Application application,
      FeatureManager featureManager, AppStateManager appStateManager) {
    return new ReportSummaryPersonalInfoViewModel(application, featureManager, appStateManager);
  }
}
