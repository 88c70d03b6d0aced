/*
 * Builds PscoreEduBottomSheetViewModel objects for Dagger: get() pulls an Application, an
 * AppStateManager and an AppLocalStateManager from three Providers and passes them to the view
 * model's constructor through newInstance. create wraps existing providers in a factory, while
 * newInstance lets a caller supply the three dependencies directly without any providers.
 */
package com.android.mcafee.ui.dashboard;

import android.app.Application;

import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PscoreEduBottomSheetViewModel_Factory implements Factory<PscoreEduBottomSheetViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public PscoreEduBottomSheetViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  @Override
  public PscoreEduBottomSheetViewModel get() {
    // Each call queries every provider and builds a new view model, so nothing is cached here; the
    // argument order must match the constructor parameters used in newInstance.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), appLocalStateManagerProvider.get());
  }

  public static PscoreEduBottomSheetViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new PscoreEduBottomSheetViewModel_Factory(applicationProvider, appStateManagerProvider, appLocalStateManagerProvider);
  }

  /**
   * Plain constructor call with no checks, so null arguments reach the view model unchanged.
   */
  public static PscoreEduBottomSheetViewModel newInstance(Application application,
      AppStateManager appStateManager, AppLocalStateManager appLocalStateManager) {
    return new PscoreEduBottomSheetViewModel(application, appStateManager, appLocalStateManager);
  }
}
