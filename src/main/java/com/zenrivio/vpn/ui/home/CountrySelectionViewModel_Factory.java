/*
 * Builds CountrySelectionViewModel objects by constructor injection: get asks the AppStateManager
 * provider for a value and hands it to newInstance, which calls the constructor, so each get call
 * yields a new view model.
 */
package com.zenrivio.vpn.ui.home;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CountrySelectionViewModel_Factory implements Factory<CountrySelectionViewModel> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public CountrySelectionViewModel_Factory(Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public CountrySelectionViewModel get() {
    return newInstance(appStateManagerProvider.get());
  }

  public static CountrySelectionViewModel_Factory create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new CountrySelectionViewModel_Factory(appStateManagerProvider);
  }

  /**
   * Static, so callers that already hold an AppStateManager can build the view model without a
   * Provider; no field injection follows here.
   */
  public static CountrySelectionViewModel newInstance(AppStateManager appStateManager) {
    return new CountrySelectionViewModel(appStateManager);
  }
}
