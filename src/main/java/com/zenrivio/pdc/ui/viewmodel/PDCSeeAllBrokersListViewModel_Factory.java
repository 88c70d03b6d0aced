/*
 * Builds PDCSeeAllBrokersListViewModel instances from just an Application and an AppStateManager.
 * get reads both providers and calls the constructor, so this factory passes no PDCManager to the
 * view model.
 */
package com.zenrivio.pdc.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCSeeAllBrokersListViewModel_Factory implements Factory<PDCSeeAllBrokersListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public PDCSeeAllBrokersListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public PDCSeeAllBrokersListViewModel get() {
    // The Application provider is asked first and the AppStateManager provider second, because
    // Java evaluates arguments left to right.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static PDCSeeAllBrokersListViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new PDCSeeAllBrokersListViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  /**
   * Lets callers that already hold both objects construct the view model directly.
   */
  public static PDCSeeAllBrokersListViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new PDCSeeAllBrokersListViewModel(application, appStateManager);
  }
}
