/*
 * Creates PDCQuickTourInfoViewModel instances from an Application and an AppStateManager, each
 * read from its provider on every get call and passed straight to the constructor.
 */
package com.zenrivio.pdc.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCQuickTourInfoViewModel_Factory implements Factory<PDCQuickTourInfoViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public PDCQuickTourInfoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public PDCQuickTourInfoViewModel get() {
    // Each call returns a new view model; the factory caches nothing, so keeping one instance is
    // up to the caller.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  /**
   * create and the public constructor are interchangeable, since both just store the two
   * providers.
   */
  public static PDCQuickTourInfoViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new PDCQuickTourInfoViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  public static PDCQuickTourInfoViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new PDCQuickTourInfoViewModel(application, appStateManager);
  }
}
