/*
 * Produces PDCMonitorFieldListViewModel instances from an Application, a PDCManager and an
 * AppStateManager, which are taken from providers in that order and passed unchanged to the
 * constructor. The factory keeps no state besides the three providers, so one factory can serve
 * any number of get calls.
 */
package com.zenrivio.pdc.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.sdk.pdc.PDCManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCMonitorFieldListViewModel_Factory implements Factory<PDCMonitorFieldListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<PDCManager> pdcManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public PDCMonitorFieldListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<PDCManager> pdcManagerProvider, Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.pdcManagerProvider = pdcManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public PDCMonitorFieldListViewModel get() {
    // A fresh view model is built on every call, using whatever objects the providers return at
    // that moment; whether those objects are shared depends on how each provider was bound.
    return newInstance(applicationProvider.get(), pdcManagerProvider.get(), appStateManagerProvider.get());
  }

  public static PDCMonitorFieldListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<PDCManager> pdcManagerProvider, Provider<AppStateManager> appStateManagerProvider) {
    return new PDCMonitorFieldListViewModel_Factory(applicationProvider, pdcManagerProvider, appStateManagerProvider);
  }

  public static PDCMonitorFieldListViewModel newInstance(Application application,
      PDCManager pdcManager, AppStateManager appStateManager) {
    return new PDCMonitorFieldListViewModel(application, pdcManager, appStateManager);
  }
}
