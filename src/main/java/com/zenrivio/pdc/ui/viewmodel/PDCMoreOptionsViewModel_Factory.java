/*
 * Makes PDCMoreOptionsViewModel instances that need only an Application and an AppStateManager.
 * get reads both providers and passes the values to the constructor, and no PDCManager is
 * involved.
 */
package com.zenrivio.pdc.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCMoreOptionsViewModel_Factory implements Factory<PDCMoreOptionsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public PDCMoreOptionsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public PDCMoreOptionsViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get());
  }

  public static PDCMoreOptionsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new PDCMoreOptionsViewModel_Factory(applicationProvider, appStateManagerProvider);
  }

  /**
   * This method is static, so callers that hold both objects can build the view model without a
   * factory; get goes through the same method, so both paths construct it the same way.
   */
  public static PDCMoreOptionsViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new PDCMoreOptionsViewModel(application, appStateManager);
  }
}
