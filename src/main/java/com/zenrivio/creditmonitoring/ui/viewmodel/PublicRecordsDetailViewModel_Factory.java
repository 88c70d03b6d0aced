/*
 * Supplies PublicRecordsDetailViewModel instances to Dagger from three providers: application,
 * feature manager and app state manager. get resolves each provider once and forwards the values
 * to newInstance, which constructs a new ViewModel on every call.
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
public final class PublicRecordsDetailViewModel_Factory implements Factory<PublicRecordsDetailViewModel> {
  // Final and assigned only in the constructor; the factory holds providers rather than values, so
  // nothing is resolved until get runs.
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public PublicRecordsDetailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  // Arguments are evaluated left to right: application, then feature manager, then app state
  // manager.
  @Override
  public PublicRecordsDetailViewModel get() {
    return newInstance(applicationProvider.get(), featureManagerProvider.get(), appStateManagerProvider.get());
  }

  // Static counterpart of the constructor, keeping the same provider order.
  public static PublicRecordsDetailViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new PublicRecordsDetailViewModel_Factory(applicationProvider, featureManagerProvider, appStateManagerProvider);
  }

  // Constructs the ViewModel directly from existing dependencies, bypassing the providers.
  public static PublicRecordsDetailViewModel newInstance(Application application,
      FeatureManager featureManager, AppStateManager appStateManager) {
    return new PublicRecordsDetailViewModel(application, featureManager, appStateManager);
  }
}
