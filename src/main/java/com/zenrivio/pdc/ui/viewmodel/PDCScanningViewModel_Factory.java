/*
 * Produces PDCScanningViewModel instances by reading an Application, an AppStateManager and a
 * PDCManager from providers and passing all three to the constructor in that order. Unlike the
 * no-data sites factory, PDCManager arrives as a constructor argument here instead of being set
 * afterwards.
 */
package com.zenrivio.pdc.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.sdk.pdc.PDCManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCScanningViewModel_Factory implements Factory<PDCScanningViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<PDCManager> pdcManagerProvider;

  public PDCScanningViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PDCManager> pdcManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.pdcManagerProvider = pdcManagerProvider;
  }

  @Override
  public PDCScanningViewModel get() {
    // Each call yields a separate view model; the factory holds no state other than the three
    // providers.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), pdcManagerProvider.get());
  }

  public static PDCScanningViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<PDCManager> pdcManagerProvider) {
    return new PDCScanningViewModel_Factory(applicationProvider, appStateManagerProvider, pdcManagerProvider);
  }

  public static PDCScanningViewModel newInstance(Application application,
      AppStateManager appStateManager, PDCManager pdcManager) {
    return new PDCScanningViewModel(application, appStateManager, pdcManager);
  }
}
