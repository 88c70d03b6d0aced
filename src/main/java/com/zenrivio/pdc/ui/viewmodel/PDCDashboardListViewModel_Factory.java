/*
 * Creates PDCDashboardListViewModel objects by pulling an Application, an AppStateManager and a
 * PDCManager from three providers and passing all of them to the view model's constructor. Unlike
 * the no-data sites factory, no field injection follows. create and the public constructor build
 * the same factory, and newInstance skips the providers for callers that already hold the three
 * objects.
 */
package com.zenrivio.pdc.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.sdk.pdc.PDCManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCDashboardListViewModel_Factory implements Factory<PDCDashboardListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PDCManager> pdcManagerProvider;

  public PDCDashboardListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PDCManager> pdcManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.pdcManagerProvider = pdcManagerProvider;
  }

  @Override
  public PDCDashboardListViewModel get() {
    // Each call asks every provider again and builds a new view model, so repeated get calls never
    // share an instance made by this factory.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), pdcManagerProvider.get());
  }

  public static PDCDashboardListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PDCManager> pdcManagerProvider) {
    return new PDCDashboardListViewModel_Factory(applicationProvider, appStateManagerProvider, pdcManagerProvider);
  }

  public static PDCDashboardListViewModel newInstance(Application application,
      AppStateManager appStateManager, PDCManager pdcManager) {
    return new PDCDashboardListViewModel(application, appStateManager, pdcManager);
  }
}
