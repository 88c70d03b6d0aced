/*
 * Supplies PDCFrequentlyQuestionsViewModel instances by reading an Application, a PDCManager and
 * an AppStateManager from providers and passing them straight to the constructor. Here PDCManager
 * comes second, before AppStateManager, which is the reverse of the dashboard factory. create, the
 * constructor and newInstance all keep that same order.
 */
package com.zenrivio.pdc.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.sdk.pdc.PDCManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCFrequentlyQuestionsViewModel_Factory implements Factory<PDCFrequentlyQuestionsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PDCManager> pdcManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public PDCFrequentlyQuestionsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PDCManager> pdcManagerProvider, Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.pdcManagerProvider = pdcManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public PDCFrequentlyQuestionsViewModel get() {
    // The providers are queried left to right, starting with Application.
    return newInstance(applicationProvider.get(), pdcManagerProvider.get(), appStateManagerProvider.get());
  }

  public static PDCFrequentlyQuestionsViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<PDCManager> pdcManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new PDCFrequentlyQuestionsViewModel_Factory(applicationProvider, pdcManagerProvider, appStateManagerProvider);
  }

  /**
   * The parameter order must match the view model's constructor; because the three types differ, a
   * mismatch fails to compile instead of passing the wrong object.
   */
  public static PDCFrequentlyQuestionsViewModel newInstance(Application application,
      PDCManager pdcManager, AppStateManager appStateManager) {
    return new PDCFrequentlyQuestionsViewModel(application, pdcManager, appStateManager);
  }
}
